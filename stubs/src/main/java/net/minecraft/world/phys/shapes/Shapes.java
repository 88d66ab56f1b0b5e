// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

/**
 * Shapes here carry only a full-cube flag.
 */
public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(false);
    private static final VoxelShape BLOCK = new VoxelShape(true);
    public static final VoxelShape PART = new VoxelShape(false);

    public static VoxelShape m_83040_() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }
}
