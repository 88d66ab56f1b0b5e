// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Plain Item here, not FlintAndSteelItem.
     */
    public static final Item f_42409_ = new Item(new Item.Properties().durability(64));

    static {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "flint_and_steel"), f_42409_);
    }
}
