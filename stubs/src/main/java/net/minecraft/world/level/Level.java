// Stand-in for Minecraft's Level: blocks in a map, entities in a list, two clocks, and a plain list of what happened (sounds, particles, entity events).
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public final RandomSource f_46441_;
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    protected final World world;

    protected static final class World {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public final List<String> happened = new ArrayList<>();
        public long gameTime;
        public long dayTime;

        public World() {}
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RandomSource random, World world) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
        this.world = world;
    }

    protected static World worldOf(Level level) { return level.world; }

    public long m_46467_() { return world.gameTime; }

    public long m_46468_() { return world.dayTime; }

    public void setDayTime(long dayTime) { world.dayTime = dayTime; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public List<String> happenings() { return world.happened; }

    protected void happen(String what, double x, double y, double z) {
        world.happened.add(String.format("%s %.2f %.2f %.2f", what, x, y, z));
    }

    public List<Entity> entities() { return world.entities; }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = world.blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() > MAX_Y || old == state) return false;
        if (state.m_60713_(Blocks.f_50016_)) world.blocks.remove(pos);
        else world.blocks.put(pos.m_7949_(), state);
        // The flags are ignored and the old block gets no onRemove call, unlike Minecraft; only
        // the new block's onPlace runs.
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * dropBlock is ignored: nothing ever drops here.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        happen("destroy " + state.m_60734_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        return m_7471_(pos, false);
    }

    public boolean m_7967_(Entity entity) {
        world.entities.add(entity);
        return true;
    }

    /**
     * Empty: scheduled ticks never run here.
     */
    public void m_186460_(BlockPos pos, Block block, int delay) {}

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        happen("sound " + sound, x, y, z);
    }

    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        happen("particle " + particle, x, y, z);
    }

    public MinecraftServer m_7654_() { return null; }

    /**
     * The event runs on this entity at once; Minecraft's server instead sends it to clients.
     */
    public void m_7605_(Entity entity, byte eventId) {
        happen("entity event " + eventId, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        entity.m_7822_(eventId);
    }

    /** A position sees the sky when no non-air block stands above it. */
    public boolean m_45527_(BlockPos pos) {
        // Minecraft uses full sky light, so glass above wouldn't stop it there.
        for (int y = pos.m_123342_() + 1; y <= MAX_Y; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    /**
     * Cells count whole by blocksMotion, so block shapes and entities are ignored, unlike
     * Minecraft.
     */
    public boolean m_45772_(AABB box) {
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(box.minX, box.minY, box.minZ),
                BlockPos.m_274561_(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7))) {
            if (m_8055_(pos).blocksMotion()) return false;
        }
        return true;
    }

    public boolean isClearBetween(Vec3 from, Vec3 to) {
        Vec3 step = to.m_82546_(from);
        int samples = (int) Math.ceil(step.length() * 10);
        for (int i = 1; i < samples; i++) {
            if (m_8055_(BlockPos.m_274446_(from.m_82549_(step.m_82490_(i / (double) samples)))).blocksMotion()) return false;
        }
        return true;
    }

    /**
     * A negative maxDistance finds nobody here, while Minecraft treats it as no limit.
     */
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        for (Player player : getEntitiesOfClass(Player.class)) {
            double distance = player.m_20270_(entity);
            if (distance <= maxDistance && (nearest == null || distance < nearest.m_20270_(entity))) nearest = player;
        }
        return nearest;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return getEntitiesOfClass(type).stream().filter(e -> e.m_20191_().intersects(box)).toList();
    }

    private <T extends Entity> List<T> getEntitiesOfClass(Class<T> type) {
        return world.entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList();
    }

    /** Every column is there: the stand-in world has no chunks to load. */
    public boolean m_46805_(BlockPos pos) { return true; }

    /** One above the highest non-air block. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type is ignored; every type counts any non-air block, as Minecraft's WORLD_SURFACE
        // does.
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return MIN_Y;
    }

    public void animateTick(BlockPos center, int radius) {
        new HashMap<>(world.blocks).forEach((pos, state) -> {
            if (pos.m_123331_(center) <= radius * radius) state.m_60734_().m_214162_(state, this, pos, f_46441_);
        });
    }
}
