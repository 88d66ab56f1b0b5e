// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.*;

import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    /**
     * One instance is shared by every thread; Forge keeps one context per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    String activeNamespace = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }

    public String getActiveNamespace() { return activeNamespace; }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        configs.add(new ModConfig(type, spec, activeNamespace));
    }

    public List<ModConfig> getConfigs() { return configs; }
}
