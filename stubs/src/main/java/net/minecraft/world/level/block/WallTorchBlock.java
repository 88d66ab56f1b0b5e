// Stand-in for Minecraft's WallTorchBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Shows no flame particles, unlike Minecraft's wall torch.
 */
public class WallTorchBlock extends TorchBlock {
    public static final DirectionProperty f_58119_ = BlockStateProperties.HORIZONTAL_FACING;

    public WallTorchBlock(BlockBehaviour.Properties properties, ParticleOptions flameParticle) {
        super(properties, flameParticle);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_58119_);
    }
}
