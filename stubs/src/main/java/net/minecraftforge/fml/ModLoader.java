// Stand-in for Forge's mod loading: finds the @Mod class and the mod's annotated classes, constructs the mod with a fresh mod bus, subscribes its @EventBusSubscriber classes, then posts the mod-bus events in the order the game does. Once per JVM, as the game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;

public final class ModLoader {
    private static final List<Class<?>> classes = new ArrayList<>();
    private static final EventBus modBus = new EventBus(true);
    private static final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    private static final RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
    private static final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();

    private ModLoader() {}

    public static synchronized void load(Dist dist) {
        if (FMLEnvironment.dist != null) {
            if (FMLEnvironment.dist != dist) throw new IllegalStateException("Already loaded as " + FMLEnvironment.dist);
            return;
        }
        FMLEnvironment.dist = dist;
        try {
            classes.addAll(scan());
            FMLJavaModLoadingContext.get().setModEventBus(modBus);
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    ModLoadingContext.get().activeNamespace = type.getAnnotation(Mod.class).value();
                    type.getConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The modid element is ignored here, so every class whose dist list matches is
            // subscribed; Forge subscribes a class only for the mod whose id it names.
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // RegisterEvent fires only for these four registries, in this order; Forge fires one for
        // each of its registries, so a DeferredRegister made for any other registry never runs its
        // suppliers here.
        Stream.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS)
                .forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        if (dist.isClient()) {
            modBus.post(renderers);
            modBus.post(overlays);
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabs.put(tab, event.getEntries());
        }
    }

    /** Every class beside the loader's own in its class folder or jar, loaded but not initialised. */
    private static List<Class<?>> scan() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                found.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return found;
    }

    public static List<Class<?>> classes() { return classes; }

    public static Map<EntityType<?>, EntityRendererProvider<?>> renderers() { return renderers.getRenderers(); }

    public static Map<ResourceLocation, IGuiOverlay> overlays() { return overlays.getOverlays(); }

    public static Map<ResourceKey<CreativeModeTab>, List<Item>> tabs() { return tabs; }
}
