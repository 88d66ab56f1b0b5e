// Stand-in for Minecraft's VoxelShape: only "full cube or not".
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    final boolean full;

    VoxelShape(boolean full) { this.full = full; }

    public boolean isFullCube() { return full; }
}
