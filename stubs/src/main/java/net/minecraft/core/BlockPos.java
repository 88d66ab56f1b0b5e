// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.*;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /**
     * Builds a new position for each cell in a list, whereas the game's version reuses one mutable
     * position that callers must copy before keeping.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
        List<BlockPos> all = new ArrayList<>();
        for (int y = Math.min(first.m_123342_(), second.m_123342_()); y <= Math.max(first.m_123342_(), second.m_123342_()); y++)
            for (int z = Math.min(first.m_123343_(), second.m_123343_()); z <= Math.max(first.m_123343_(), second.m_123343_()); z++)
                for (int x = Math.min(first.m_123341_(), second.m_123341_()); x <= Math.max(first.m_123341_(), second.m_123341_()); x++)
                    all.add(new BlockPos(x, y, z));
        return all;
    }

    public static BlockPos m_274446_(Position position) {
        return m_274561_(position.x(), position.y(), position.z());
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos m_121945_(Direction direction) {
        return m_5484_(direction, 1);
    }

    public BlockPos m_5484_(Direction direction, int distance) {
        return m_7918_(direction.m_122429_() * distance, direction.getStepY() * distance, direction.m_122431_() * distance);
    }

    public BlockPos m_6630_(int distance) { return m_7918_(0, distance, 0); }

    public BlockPos m_7494_() { return m_6630_(1); }

    public BlockPos m_7495_() { return m_6630_(-1); }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_7949_() { return this; }
}
