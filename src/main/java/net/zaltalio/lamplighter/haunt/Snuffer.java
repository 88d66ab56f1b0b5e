package net.zaltalio.lamplighter.haunt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.zaltalio.lamplighter.registry.ModBlocks;
import net.zaltalio.lamplighter.registry.ModSounds;

/** Finds lit torches, campfires and lanterns around a point and puts them out. */
public final class Snuffer {

    /** Fill-bar gain per light snuffed. */
    private static final float FILL_PER_LIGHT = 0.01f;

    /**
     * Snuffs up to {@code max} nearby lights, picked in random order. {@code lanterns} also
     * allows lanterns and jack o'lanterns to go out.
     *
     * @return how many were put out (also added to the haunt's fill)
     */
    public static int snuff(ServerLevel level, BlockPos center, int radius, int max, boolean lanterns) {
        List<BlockPos> found = new ArrayList<>();
        // Horizontal ±radius, vertical -(radius/2+1) to +(radius/2+2); radius 3 gives y -2 to +3,
        // since 3/2 is 1.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -radius / 2 - 1, -radius),
                center.m_7918_(radius, radius / 2 + 2, radius))) {
            if (burntFor(level.m_8055_(pos), lanterns) != null) {
                found.add(pos.m_7949_());
            }
        }
        // Seeded from the level's random source, so when max is below the count, which lights go
        // out varies.
        Collections.shuffle(found, new Random(level.f_46441_.m_188505_())); // random order

        int done = 0;
        for (BlockPos pos : found) {
            if (done >= max) {
                break;
            }
            // The state is read again at snuff time; a spot that no longer holds a snuffable light
            // is skipped and not counted.
            BlockState burnt = burntFor(level.m_8055_(pos), lanterns);
            if (burnt == null) {
                continue;
            }
            if (burnt.m_60795_()) {
                level.m_46961_(pos, false);               // lanterns simply vanish
            } else {
                level.m_7731_(pos, burnt, 3);
            }
            // Pitch varies between 0.9 and 1.1.
            level.m_5594_(null, pos, ModSounds.SNUFF.get(), SoundSource.HOSTILE, 1.0f,
                    0.9f + level.f_46441_.m_188501_() * 0.2f);
            level.m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.6, pos.m_123343_() + 0.5,
                    8, 0.1, 0.15, 0.1, 0.01);
            done++;
        }
        if (done > 0) {
            // Fill is added once for the whole batch, e.g. 10 lights give +0.10.
            HauntData.get(level).addFill(FILL_PER_LIGHT * done);
        }
        return done;
    }

    /** The burnt form of a light, or null if it is not one we snuff. */
    public static BlockState burntFor(BlockState state, boolean lanterns) {
        // Both blocks in this check map to the same burnt torch.
        if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50139_)) {
            return ModBlocks.BURNT_TORCH.get().m_49966_();
        }
        if (state.m_60713_(Blocks.f_50082_) || state.m_60713_(Blocks.f_50140_)) {
            return ModBlocks.BURNT_WALL_TORCH.get().m_49966_()
                    .m_61124_(WallTorchBlock.f_58119_, state.m_61143_(WallTorchBlock.f_58119_));
        }
        if (state.m_60734_() instanceof CampfireBlock && state.m_61143_(CampfireBlock.f_51227_)) {
            // Same block with the lit flag cleared, so a campfire is not replaced.
            return state.m_61124_(CampfireBlock.f_51227_, false);   // keeps facing and other properties
        }
        // Torches and campfires come before this gate, so they go out whatever the flag says.
        if (!lanterns) {
            return null;
        }
        if (state.m_60713_(Blocks.f_50681_) || state.m_60713_(Blocks.f_50682_)) {
            return Blocks.f_50016_.m_49966_();
        }
        if (state.m_60713_(Blocks.f_50144_)) {
            // The facing carries over to the unlit form.
            return Blocks.f_50143_.m_49966_()
                    .m_61124_(CarvedPumpkinBlock.f_51367_, state.m_61143_(CarvedPumpkinBlock.f_51367_));
        }
        return null;
    }

    private Snuffer() {
    }
}
