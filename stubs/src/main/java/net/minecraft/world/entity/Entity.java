// Stand-in for Minecraft's Entity: position, rotation, motion as data, synced data, removal; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Entity {
    protected final RandomSource f_19796_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid;
    private double x, y, z;
    private float yRot, xRot, yHeadRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private RemovalReason removalReason;
    private double walked;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, so a run repeats for one seed; Minecraft gives each
        // entity an independently seeded random.
        this.f_19796_ = RandomSource.create(level.f_46441_.m_188505_());
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void tick() {}

    public Level m_9236_() { return level; }

    public EntityType<?> m_6095_() { return type; }

    public UUID m_20148_() { return uuid; }

    public final double m_20185_() { return x; }

    public final double m_20186_() { return y; }

    public final double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public final AABB m_20191_() { return type.m_20585_(x, y, z); }

    public float eyeHeight() { return type.getDimensions().height() * 0.85F; }

    public final Vec3 m_146892_() { return new Vec3(x, y + eyeHeight(), z); }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public float getYHeadRot() { return yHeadRot; }

    public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; }

    public final Vec3 m_20252_(float partialTick) {
        // partialTick is ignored; Minecraft interpolates from the previous rotation unless
        // partialTick is 1.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public float m_20270_(Entity other) {
        return (float) other.m_20182_().m_82546_(m_20182_()).length();
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    /** Walks to a point, calling the step sound once per block walked. */
    public void walkTo(Vec3 to) {
        walked += Math.hypot(to.f_82479_ - x, to.f_82481_ - z);
        m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);
        for (; walked >= 1; walked--) m_7355_(m_20183_().m_7495_(), level.m_8055_(m_20183_().m_7495_()));
    }

    /**
     * Ignored here; Minecraft stores it as the height the entity can step up.
     */
    public void m_274367_(float maxUpStep) {}

    public DamageSources m_269291_() { return new DamageSources(); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always uses the HOSTILE source; Minecraft uses getSoundSource(), NEUTRAL unless
        // overridden, and plays nothing for a silent entity.
        level.m_6263_(null, x, y, z, sound, SoundSource.HOSTILE, volume, pitch);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {}

    public boolean m_5833_() { return false; }

    public boolean m_6084_() { return !isRemoved(); }

    public boolean m_6094_() { return true; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    public void m_7822_(byte id) {}

    public void m_213846_(Component message) {}

    /**
     * Overwrites any earlier reason, whereas Minecraft keeps the first reason that was set.
     */
    public void m_142687_(RemovalReason reason) { removalReason = reason; }

    public final void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean isRemoved() { return removalReason != null; }

    /**
     * Writes only the subclass data; Minecraft also saves position, motion, rotation, UUID and
     * other base fields.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        m_7380_(tag);
        return tag;
    }

    /**
     * Reads only the subclass data, unlike Minecraft, which also restores the base fields.
     */
    public void load(CompoundTag tag) { m_7378_(tag); }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean m_146965_() { return destroy; }
    }
}
