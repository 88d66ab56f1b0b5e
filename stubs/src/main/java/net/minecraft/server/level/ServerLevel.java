// Stand-in for Minecraft's ServerLevel: ticks its clocks, its scheduled block ticks and its entities, and posts the Forge level tick events around them.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ScheduledTick> ticks = new ArrayList<>();

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, DimensionDataStorage dataStorage) {
        super(dimension, false, RandomSource.create(seed), new World());
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(ServerPlayer.class::cast).toList();
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double xOffset, double yOffset, double zOffset, double speed) {
        happen("particles " + type + " x" + count, x, y, z);
        // Returns the requested count, while Minecraft returns how many players the particles were
        // sent to.
        return count;
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override public MinecraftServer m_7654_() { return server; }

    @Override public void m_186460_(BlockPos pos, Block block, int delay) {
        ticks.add(new ScheduledTick(pos.m_7949_(), block, m_46467_() + delay));
    }

    public void tick() {
        // Posted inside the level's own tick here; in Forge the server posts these events around
        // ServerLevel.tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(this, TickEvent.Phase.START));
        world.gameTime++;
        // Always advances here, while Minecraft advances day time only while the doDaylightCycle
        // rule is on.
        world.dayTime++;
        List<ScheduledTick> due = ticks.stream().filter(t -> t.due() <= m_46467_()).toList();
        ticks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) tick.block().m_213897_(state, this, tick.pos(), f_46441_);
        }
        for (Entity entity : new ArrayList<>(entities())) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.tick();
            }
        }
        entities().removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(this, TickEvent.Phase.END));
    }
}
