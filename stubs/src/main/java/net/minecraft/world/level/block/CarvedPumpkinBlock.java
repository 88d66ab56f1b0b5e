// Stand-in for Minecraft's CarvedPumpkinBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Placing one never builds a golem here.
 */
public class CarvedPumpkinBlock extends Block {
    public static final DirectionProperty f_51367_ = BlockStateProperties.HORIZONTAL_FACING;

    public CarvedPumpkinBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51367_);
    }
}
