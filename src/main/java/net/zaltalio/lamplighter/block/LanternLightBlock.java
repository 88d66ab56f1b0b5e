/*
 * Defines an invisible block that carries a LEVEL property, 12 by default, and removes itself when
 * no LamplighterEntity is near. Placement schedules the first tick, and each tick either removes
 * the block or schedules the next one. The check therefore repeats every CHECK_TICKS ticks for as
 * long as the block exists. Any LamplighterEntity inside the search box around the block keeps it
 * alive.
 */
package net.zaltalio.lamplighter.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.zaltalio.lamplighter.entity.LamplighterEntity;

/**
 * Invisible light block. Checks every CHECK_TICKS ticks and removes itself
 * once no Lamplighter is within 3 blocks.
 */
public class LanternLightBlock extends Block {

    public static final IntegerProperty LEVEL = BlockStateProperties.f_61422_;
    private static final int CHECK_TICKS = 20;

    public LanternLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Sets LEVEL to 12 in the default state; a placement that does not choose a state gets
        // that value.
        m_49959_(f_49792_.m_61090_().m_61124_(LEVEL, 12));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers LEVEL so states can hold it; without this, the m_61124_ call in the
        // constructor would have no property to set.
        builder.m_61104_(LEVEL);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        // Schedules only when f_46443_ is false; the tick handler below takes a ServerLevel, so
        // the repeating check lives on that side.
        if (!level.f_46443_) level.m_186460_(pos, this, CHECK_TICKS);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The search box is the block's own unit box with a 3.0 margin added; an empty result
        // means nothing keeps the block.
        if (level.m_45976_(LamplighterEntity.class, new AABB(pos).m_82400_(3.0D)).isEmpty()) {
            level.m_7471_(pos, false);
        } else {
            // Re-arms the check; without it the block would stop checking and stay after he
            // leaves.
            level.m_186460_(pos, this, CHECK_TICKS);
        }
    }
}
