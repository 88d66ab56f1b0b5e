/*
 * Defines the wall-mounted blown-out torch. Like the standing one, it emits a sparse particle and
 * relights through Relight.tryRelight, but both steps read the f_58119_ property of the current
 * state. That way the particle sits beside the wall and the relit block keeps the same facing.
 */
package net.zaltalio.lamplighter.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Blown-out wall torch: keeps its wall and facing. */
public class BurntWallTorchBlock extends WallTorchBlock {

    public BurntWallTorchBlock(BlockBehaviour.Properties properties) {
        super(properties, ParticleTypes.f_123762_);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(5) != 0) return;
        // The particle is offset 0.27 from the block center along away's x and z steps, so it
        // follows the torch's position whatever its facing.
        Direction away = state.m_61143_(f_58119_).m_122424_();
        double x = pos.m_123341_() + 0.5D + 0.27D * away.m_122429_();
        double z = pos.m_123343_() + 0.5D + 0.27D * away.m_122431_();
        // Placed 0.92 up, higher than the standing torch's 0.7.
        level.m_7106_(ParticleTypes.f_123762_, x, pos.m_123342_() + 0.92D, z, 0.0D, 0.015D, 0.0D);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Copies f_58119_ from this state into the default state of Blocks.f_50082_. Without it,
        // the relit torch would take that block's default value and could end up facing off its
        // wall.
        BlockState lit = Blocks.f_50082_.m_49966_().m_61124_(f_58119_, state.m_61143_(f_58119_));
        return Relight.tryRelight(level, pos, player, hand, lit);
    }
}
