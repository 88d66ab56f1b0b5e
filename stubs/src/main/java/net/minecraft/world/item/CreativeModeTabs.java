// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.*;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("functional_blocks");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
    public static final List<ResourceKey<CreativeModeTab>> TABS = List.of(BUILDING_BLOCKS, f_256791_, f_256968_, f_256731_);

    private static ResourceKey<CreativeModeTab> key(String name) {
        // Unlike Minecraft's keys, these name no parent registry.
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
