// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxDamage;

    public Item(Item.Properties properties) { this.maxDamage = properties.maxDamage; }

    public int getMaxDamage() { return maxDamage; }

    @Override public Item asItem() { return this; }

    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        private int maxDamage;

        /**
         * Sets only the limit; Minecraft's also caps the stack size at one.
         */
        public Item.Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
