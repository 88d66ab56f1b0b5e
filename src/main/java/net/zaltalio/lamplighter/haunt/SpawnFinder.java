package net.zaltalio.lamplighter.haunt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

/**
 * Finds ground he can stand on: a sturdy floor, no fluid at his feet and room for his body.
 */
public final class SpawnFinder {

    /**
     * After 24 misses, behind gives up and returns empty.
     */
    private static final int ATTEMPTS = 24;
    /** Width of the arc behind the player that spots are picked from. */
    private static final double BEHIND_SPREAD_DEG = 140.0;

    /**
     * A stand-able spot in the ±70° cone behind the player's view, {@code minDist}-{@code maxDist}
     * away. Underground, the first spot that fits from 6 above down to 8 below the player's
     * height is used; above ground, the top of the terrain ignoring leaves.
     */
    public static Optional<Vec3> behind(ServerLevel level, Player player,
                                        double minDist, double maxDist, RandomSource random, EntityType<?> type) {
        // Decided once, from the player's own position, for all attempts.
        boolean underground = !level.m_45527_(player.m_20183_());
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            // Player yaw + 180 points behind; ±70° around it gives the 140° arc.
            double yawRad = Math.toRadians(player.m_146908_() + 180
                    + (random.m_188500_() - 0.5) * BEHIND_SPREAD_DEG);
            // Distance is uniform between minDist and maxDist.
            double d = minDist + random.m_188500_() * (maxDist - minDist);
            // Yaw 0 faces +Z: with the player at yaw 0, yawRad is π, so x is unchanged and z drops
            // by d, straight behind.
            int x = Mth.m_14107_(player.m_20185_() - Math.sin(yawRad) * d);
            int z = Mth.m_14107_(player.m_20189_() + Math.cos(yawRad) * d);
            // Columns the level does not report as present are skipped.
            if (!level.m_46805_(new BlockPos(x, 0, z))) {
                continue;
            }
            Optional<Integer> floorY = underground
                    ? caveFloor(level, x, Mth.m_14107_(player.m_20186_()), z, type)
                    : surface(level, x, z, type);
            if (floorY.isPresent()) {
                return Optional.of(new Vec3(x + 0.5, floorY.get(), z + 0.5));
            }
        }
        return Optional.empty();
    }

    /**
     * A spot two blocks outside a window near the player. Only used when the player is under
     * a roof; the glass needs air on both sides, open sky outside, and the player on its
     * inside.
     */
    public static Optional<Vec3> outsideWindow(ServerLevel level, Player player, EntityType<?> type) {
        BlockPos playerPos = player.m_20183_();
        // Tested one block above the feet.
        if (level.m_45527_(playerPos.m_7494_())) {
            return Optional.empty();                       // you're already outside
        }
        // Scans 21 x 6 x 21 = 2646 positions around the player.
        int radius = 10;
        List<BlockPos> glass = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121940_(playerPos.m_7918_(-radius, -2, -radius),
                playerPos.m_7918_(radius, 3, radius))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_204336_(Tags.Blocks.GLASS) || state.m_204336_(Tags.Blocks.GLASS_PANES)) {
                glass.add(pos.m_7949_());
            }
        }
        Collections.shuffle(glass, new Random(level.f_46441_.m_188505_()));
        for (BlockPos pane : glass) {
            for (Direction out : Direction.Plane.HORIZONTAL) {
                BlockPos outside = pane.m_121945_(out);        // the air beyond the glass
                BlockPos inside = pane.m_121945_(out.m_122424_());
                // Both sides of the glass must be air, the outside under open sky, and the inside
                // no farther from the player than the outside.
                if (!level.m_8055_(outside).m_60795_() || !level.m_8055_(inside).m_60795_()
                        || !level.m_45527_(outside)                  // no open sky on the other side
                        || inside.m_123331_(playerPos) > outside.m_123331_(playerPos)) {
                    continue;                               // blocked, roofed over, or the player's on the wrong side
                }
                BlockPos stand = pane.m_5484_(out, 2);       // two blocks out from the glass
                // Searched from pane height down to 4 below, so the highest spot that fits wins.
                for (int up = 0; up >= -4; up--) {
                    if (fits(level, stand.m_123341_(), pane.m_123342_() + up, stand.m_123343_(), type)) {
                        return Optional.of(new Vec3(stand.m_123341_() + 0.5, pane.m_123342_() + up, stand.m_123343_() + 0.5));
                    }
                }
            }
        }
        return Optional.empty();
    }

    private static Optional<Integer> surface(ServerLevel level, int x, int z, EntityType<?> type) {
        // The heightmap value is the first block above the terrain, so his feet go there.
        int topY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return fits(level, x, topY, z, type) ? Optional.of(topY) : Optional.empty();
    }

    private static Optional<Integer> caveFloor(ServerLevel level, int x, int playerY, int z, EntityType<?> type) {
        // Scanned top-down, so a spot up to 6 above the player wins over one below.
        for (int dy = 6; dy >= -8; dy--) {
            if (fits(level, x, playerY + dy, z, type)) {
                return Optional.of(playerY + dy);
            }
        }
        return Optional.empty();
    }

    private static boolean fits(ServerLevel level, int x, int y, int z, EntityType<?> type) {
        BlockPos feet = new BlockPos(x, y, z);
        BlockState ground = level.m_8055_(feet.m_7495_());
        // Needs a sturdy upward face under the feet.
        if (!ground.m_60783_(level, feet.m_7495_(), Direction.UP)) {
            return false;                                  // no floor under his feet
        }
        if (!level.m_6425_(feet).m_76178_()) {
            return false;                                  // wading he is not
        }
        // uses the entity type's own bounding box
        return level.m_45772_(type.m_20585_(x + 0.5, y, z + 0.5));
    }

    private SpawnFinder() {
    }
}
