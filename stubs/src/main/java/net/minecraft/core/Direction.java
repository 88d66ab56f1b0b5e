// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public int m_122429_() { return x; }

    public int getStepY() { return y; }

    public int m_122431_() { return z; }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override public Iterator<Direction> iterator() {
            return List.of(NORTH, EAST, SOUTH, WEST).iterator();
        }
    }
}
