// Stand-in for Minecraft's Minecraft client: a single-player client in the same process as its server. A tick posts the client tick event and ticks the sounds; a frame posts the viewport events, draws the overlays and renders the entities.
package net.minecraft.client;

import java.util.*;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final ServerPlayer serverPlayer;
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(854, 480);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public boolean paused;
    public int fps = 60;
    public ViewportEvent.RenderFog fog;
    public ViewportEvent.ComputeFogColor fogColor;
    public ViewportEvent.ComputeCameraAngles camera;
    public GuiGraphics gui;

    public Minecraft(ServerPlayer player) {
        instance = this;
        serverPlayer = player;
        f_91073_ = new ClientLevel((ServerLevel) player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_);
        f_91074_.follow(player);
        ModLoader.renderers().forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    public static Minecraft m_91087_() { return instance; }

    public int m_260875_() { return fps; }

    public boolean m_91104_() { return paused; }

    public SoundManager m_91106_() { return soundManager; }

    public Window m_91268_() { return window; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getRenderer(EntityType<T> type) { return (EntityRenderer<T>) renderers.get(type); }

    public void tick() {
        f_91074_.follow(serverPlayer);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!paused) {
            f_91073_.animateTick(f_91074_.m_20183_(), 16);
            soundManager.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render() {
        f_91074_.follow(serverPlayer);
        // Fog distances and fog colour are fixed here, whereas the game derives them from render
        // distance, biome and time of day.
        fog = new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, 192.0F, 168.0F);
        MinecraftForge.EVENT_BUS.post(fog);
        fogColor = new ViewportEvent.ComputeFogColor(0.7F, 0.8F, 1.0F);
        MinecraftForge.EVENT_BUS.post(fogColor);
        camera = new ViewportEvent.ComputeCameraAngles(f_91074_.m_146908_(), f_91074_.getXRot(), 0.0F);
        MinecraftForge.EVENT_BUS.post(camera);
        gui = new GuiGraphics();
        // Overlays get half the 854 by 480 window, 427 by 240, and a partial tick of 0, whereas
        // the game passes the gui-scaled size and the frame's partial tick.
        ModLoader.overlays().values().forEach(o -> o.render(new ForgeGui(), gui, 0.0F, window.m_85441_() / 2, window.m_85442_() / 2));
        for (Entity entity : f_91073_.entities()) {
            EntityRenderer renderer = renderers.get(entity.m_6095_());
            if (renderer != null && !entity.isRemoved()) renderer.render(entity, 0.0F);
        }
    }
}
