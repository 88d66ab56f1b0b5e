// The example (stand-in host, not part of the mod): loads the mod as a single-player client and prints what it registered.
package example;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class Example {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        ForgeRegistries.BLOCKS.entries().forEach((id, block) -> {
            if (id.getNamespace().equals("lamplighter")) System.out.println("block " + id + " " + block.m_49966_());
        });
        ForgeRegistries.ITEMS.entries().keySet().stream().filter(id -> id.getNamespace().equals("lamplighter"))
                .forEach(id -> System.out.println("item " + id));
        ForgeRegistries.ENTITY_TYPES.entries().forEach((id, type) -> System.out.println("entity " + id + " " + type.getAttributes()));
        ForgeRegistries.SOUND_EVENTS.entries().keySet().forEach(id -> System.out.println("sound " + id));
        ModLoadingContext.get().getConfigs().forEach(config -> {
            System.out.println("config " + config.getFileName());
            ((net.minecraftforge.common.ForgeConfigSpec) config.spec()).getValues().forEach(v -> System.out.println("  " + v));
        });
        System.out.println("mod bus listeners " + ModLoader.modBus().listenerNames());
        System.out.println("forge bus listeners " + MinecraftForge.EVENT_BUS.listenerNames());
        ModLoader.renderers().forEach((type, provider) -> System.out.println("renderer for " + type));
        ModLoader.overlays().keySet().forEach(id -> System.out.println("overlay " + id));
        ModLoader.tabs().forEach((tab, items) -> System.out.println("tab " + tab.location() + " " + items));
    }
}
