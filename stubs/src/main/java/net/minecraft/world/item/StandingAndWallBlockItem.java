// Stand-in for Minecraft's StandingAndWallBlockItem.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends Item {
    public StandingAndWallBlockItem(Block standingBlock, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
        // Blocks and direction are ignored.
        super(properties);
    }
}
