/*
 * Sets up the mod in Forge when it is constructed. Four deferred registers and two listeners go on
 * the mod bus, the common and client configs are registered, and HauntEvents' static handlers go
 * on the Forge bus. Only on a client do two more mod-bus listeners register the Lamplighter
 * renderer and an overlay drawn above all others. The id helper builds the lamplighter-namespace
 * locations used to look entries up.
 */
package net.zaltalio.lamplighter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.zaltalio.lamplighter.client.ClientEffects;
import net.zaltalio.lamplighter.client.LamplighterRenderer;
import net.zaltalio.lamplighter.haunt.HauntEvents;
import net.zaltalio.lamplighter.registry.ModBlocks;
import net.zaltalio.lamplighter.registry.ModEntities;
import net.zaltalio.lamplighter.registry.ModItems;
import net.zaltalio.lamplighter.registry.ModSounds;

/** Joins the mod's parts: registries, configs, the haunt on the Forge bus, and the client's renderer and overlay. */
@Mod("lamplighter")
public class LamplighterMod {
    public static final Logger LOGGER = LoggerFactory.getLogger(LamplighterMod.class);

    public LamplighterMod() {
        // Deferred registers have to be attached while the mod is being constructed, so that their
        // entries exist when the mod bus fires the registry events.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        modBus.addListener(ModEntities::registerAttributes);
        modBus.addListener(ModItems::addToTabs);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        // Passing the class rather than an instance registers its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(HauntEvents.class);
        // Client classes are only touched inside this block, so a dedicated server never loads them.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                    event.registerEntityRenderer(ModEntities.LAMPLIGHTER.get(), LamplighterRenderer::new));
            // The overlay name becomes its id in the mod's namespace, lamplighter:lamplighter,
            // which is the key the loading test looks up.
            modBus.addListener((RegisterGuiOverlaysEvent event) ->
                    event.registerAboveAll("lamplighter", ClientEffects::renderOverlay));
        });
    }

    /** A ResourceLocation in the mod's namespace. */
    public static ResourceLocation id(String path) {
        // For example, id("static") gives lamplighter:static, the location the STATIC sound is
        // checked against.
        return new ResourceLocation("lamplighter", path);
    }
}
