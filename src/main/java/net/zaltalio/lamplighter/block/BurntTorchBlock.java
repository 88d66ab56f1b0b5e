/*
 * Defines a blown-out standing torch on top of TorchBlock, passing particle type f_123762_ to its
 * parent. It emits that particle only sparingly from m_214162_ and hands player use to
 * Relight.tryRelight, with the default state of Blocks.f_50081_ as the lit replacement.
 */
package net.zaltalio.lamplighter.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Blown-out torch: dark, but you can relight it (flint and steel or ember). */
public class BurntTorchBlock extends TorchBlock {

    public BurntTorchBlock(BlockBehaviour.Properties properties) {
        super(properties, ParticleTypes.f_123762_);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Returns early unless the draw with bound 5 is 0, so most calls emit nothing.
        if (random.m_188503_(5) != 0) return;
        // Spawns at the block's horizontal center, 0.7 above its base, with only a small upward
        // velocity.
        level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.7D, pos.m_123343_() + 0.5D, 0.0D, 0.015D, 0.0D);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The default state is enough here because a standing torch has no facing to carry over.
        return Relight.tryRelight(level, pos, player, hand, Blocks.f_50081_.m_49966_());
    }
}
