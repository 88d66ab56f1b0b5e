// Stand-in for Minecraft's CampfireBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = BlockStateProperties.LIT;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only lit and facing; Minecraft also has signal fire and waterlogged.
        builder.m_61104_(f_51227_, FACING);
    }
}
