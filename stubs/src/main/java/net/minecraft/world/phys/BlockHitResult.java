// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult {
    private final BlockPos blockPos;

    /**
     * Only the position is kept; location, direction and inside are dropped.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.blockPos = blockPos;
    }

    public BlockPos getBlockPos() { return blockPos; }
}
