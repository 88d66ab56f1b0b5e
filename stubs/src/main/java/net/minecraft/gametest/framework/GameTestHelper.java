// Stand-in for Minecraft's GameTestHelper: positions are relative to the test's origin.
package net.minecraft.gametest.framework;

import java.util.function.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    boolean succeeded;
    Runnable successCondition;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel m_177100_() { return level; }

    /**
     * The offset is added to the origin with no rotation, while Minecraft's absolutePos also
     * applies the test structure's rotation.
     */
    public BlockPos m_177449_(BlockPos relativePos) {
        return origin.m_7918_(relativePos.m_123341_(), relativePos.m_123342_(), relativePos.m_123343_());
    }

    public <E extends Entity> E m_177176_(EntityType<E> type, BlockPos relativePos) {
        E entity = type.m_20615_(level);
        BlockPos pos = m_177449_(relativePos);
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState m_177232_(BlockPos relativePos) { return level.m_8055_(m_177449_(relativePos)); }

    public void m_177245_(BlockPos relativePos, Block block) { m_177252_(relativePos, block.m_49966_()); }

    public void m_177252_(BlockPos relativePos, BlockState state) { level.m_7731_(m_177449_(relativePos), state, 3); }

    public void m_177208_(Block block, BlockPos relativePos) {
        BlockState state = m_177232_(relativePos);
        if (!state.m_60713_(block)) throw new GameTestAssertException("Expected " + block + ", got " + state.m_60734_() + " at " + relativePos);
    }

    public void m_177357_(BlockPos relativePos, Predicate<BlockState> predicate, Supplier<String> errorMessage) {
        if (!predicate.test(m_177232_(relativePos))) throw new GameTestAssertException(errorMessage.get() + " at " + relativePos);
    }

    public void m_246336_(boolean condition, String errorMessage) {
        if (!condition) throw new GameTestAssertException(errorMessage);
    }

    public Player m_177368_() { return new ServerPlayer(level); }

    /**
     * Each call replaces the earlier criterion, so only the last one is retried by GameTestServer;
     * in Minecraft each succeedWhen call adds its own retried sequence.
     */
    public void m_177361_(Runnable criterion) { successCondition = criterion; }

    public void m_177382_(Block block, BlockPos relativePos) { m_177361_(() -> m_177208_(block, relativePos)); }

    public void m_177412_() { succeeded = true; }
}
