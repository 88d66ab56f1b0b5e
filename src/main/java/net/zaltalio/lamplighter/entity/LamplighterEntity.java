/*
 * Drives a lantern-carrying monster whose whole hunt is run from the server-side m_8024_ override.
 * Each call keeps a light block at the lantern and syncs the lantern fill. It then works out the
 * scare stage, fades the entity at dawn, finds the nearest player and picks one mode: an ongoing
 * lunge first, then peeking, then the watched or unseen handlers. The server writes four synced
 * flags and values (WATCHED, LUNGING, PEEKING, FILL), and the GeckoLib animation controller reads
 * them to choose a clip. Per-entity counters and cooldowns link the handlers across calls, and
 * every exit goes through vanish, which also clears the light block.
 */
package net.zaltalio.lamplighter.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.zaltalio.lamplighter.Config;
import net.zaltalio.lamplighter.block.LanternLightBlock;
import net.zaltalio.lamplighter.client.ClientEffects;
import net.zaltalio.lamplighter.haunt.FakeChat;
import net.zaltalio.lamplighter.haunt.HauntData;
import net.zaltalio.lamplighter.haunt.LookMath;
import net.zaltalio.lamplighter.haunt.Snuffer;
import net.zaltalio.lamplighter.haunt.SpawnFinder;
import net.zaltalio.lamplighter.haunt.Stage;
import net.zaltalio.lamplighter.registry.ModBlocks;
import net.zaltalio.lamplighter.registry.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A haunting monster carrying a lit lantern.
 *
 * Behaviour:
 *  - freezes while the nearest player looks at it,
 *  - approaches when unseen, and at higher stages charges and lunges,
 *  - relocates behind the player instead of taking ordinary damage,
 *  - snuffs nearby lights and plays ambient sounds,
 *  - fades at dawn unless it was summoned manually.
 */
public class LamplighterEntity extends Monster implements GeoEntity {

    /**
     * Entity event ids are sent through m_7605_ in catchPlayer and vanish, and are matched against
     * the same constants in m_7822_.
     */
    public static final byte JUMPSCARE_EVENT = 101;
    public static final byte VANISH_EVENT = 102;

    /**
     * The synced keys are registered with defaults in m_8097_. The server writes them, and the
     * client reads them for animation and for getFill.
     */
    private static final EntityDataAccessor<Boolean> WATCHED =
            SynchedEntityData.m_135353_(LamplighterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> LUNGING =
            SynchedEntityData.m_135353_(LamplighterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> PEEKING =
            SynchedEntityData.m_135353_(LamplighterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> FILL =
            SynchedEntityData.m_135353_(LamplighterEntity.class, EntityDataSerializers.f_135029_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.lamplighter.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.lamplighter.walk");
    private static final RawAnimation WATCHED_ANIM = RawAnimation.begin().thenLoop("animation.lamplighter.watched");
    private static final RawAnimation LUNGE = RawAnimation.begin().thenPlayAndHold("animation.lamplighter.lunge");
    private static final RawAnimation PEEK = RawAnimation.begin().thenLoop("animation.lamplighter.peek");
    private static final RawAnimation FLAME = RawAnimation.begin().thenLoop("animation.lamplighter.flame");

    /** Height of the lantern flame above the feet. */
    private static final double LANTERN_HEIGHT = 3.1;
    /** Distance at which it starts a lunge. */
    private static final double REACH = 2.4;
    /**
     * The number of lunge calls from startLunge until the hit check; lungeTicks goes 1..8, so the
     * check runs on the eighth call.
     */
    private static final int LUNGE_TICKS = 8;
    /**
     * Consecutive calls with no usable player before a silent vanish; the vanish fires on the
     * 201st.
     */
    private static final int NO_PLAYER_LIMIT = 200;
    /**
     * The standoff distance kept by stage 1–2 while unseen.
     */
    private static final double KEEP_AWAY = 22.0;
    /**
     * A peek that lasts longer than this many calls ends in a vanish.
     */
    private static final int PEEK_MAX_TICKS = 1200;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** True when summoned deliberately (egg, /summon, dispenser); uses the configured scare level and never fades at dawn. */
    private boolean manual;
    /** The stinger sound is played only once. */
    private boolean stung;
    /**
     * The watched and unseen counters reset each other, so each one only counts an unbroken run.
     */
    private int watchedTicks;
    private int unseenTicks;
    /** -1 = not lunging; otherwise the counter of an ongoing charge. */
    private int lungeTicks = -1;
    private int noPlayerTicks;

    /**
     * These starting values delay the first sound, snuff and fake chat after creation. They are
     * not saved to NBT, so they start over after a reload.
     */
    private int soundCooldown = 60;
    private int snuffCooldown = 40;
    private int chatCooldown = 400;
    private int peekTicks;

    /**
     * The block that currently holds the placed lantern light, or null when none is tracked.
     */
    private BlockPos lightPos;

    public LamplighterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Steps up full blocks.
        this.m_274367_(1.0f);
        // Drops no experience.
        this.f_21364_ = 0;
        // Lets the ground navigation open and pass through doors.
        // Door handling is set only when the navigation is ground navigation.
        if (this.m_21573_() instanceof GroundPathNavigation gpn) {
            // Both navigation flags are set only on ground navigation; any other navigation type
            // keeps its defaults.
            gpn.m_26477_(true);
            gpn.m_148214_(true);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 96.0)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // FILL starts at 0.25 until the first sync from HauntData in m_8024_.
        this.f_19804_.m_135372_(WATCHED, false);
        this.f_19804_.m_135372_(LUNGING, false);
        this.f_19804_.m_135372_(PEEKING, false);
        this.f_19804_.m_135372_(FILL, 0.25f);
    }

    @Override
    protected void m_8099_() {
        // Only these two goals are registered; the actual approach and stopping are done directly
        // through navigation calls in whileUnseen and whileWatched.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, false));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        // This is decided once from the spawn reason and then kept in NBT as "Manual", so a
        // reloaded entity stays manual.
        this.manual = reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND
                || reason == MobSpawnType.DISPENSER;
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    /** Marks this spawn as manual (configured scare level, never fades at dawn). */
    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setPeeking(boolean peeking) {
        this.f_19804_.m_135381_(PEEKING, peeking);
    }

    public boolean isPeeking() {
        return this.f_19804_.m_135370_(PEEKING);
    }

    public boolean isWatched() {
        return this.f_19804_.m_135370_(WATCHED);
    }

    public boolean isLunging() {
        return this.f_19804_.m_135370_(LUNGING);
    }

    /** Lantern fill level, synced from the haunt data. */
    public float getFill() {
        return this.f_19804_.m_135370_(FILL);
    }

    /**
     * A manual spawn uses the configured level as it is; any other spawn passes it to Stage.of
     * together with the night count from HauntData.
     */
    private int stage(ServerLevel level) {
        int base = Config.SCARE_LEVEL.get();
        return manual ? base : Stage.of(base, HauntData.get(level).nights());
    }

    // --------------------------------------------------------------------------------------
    // Server tick
    // --------------------------------------------------------------------------------------

    @Override
    protected void m_8024_() {
        super.m_8024_();

        ServerLevel level = (ServerLevel) this.m_9236_();

        // The light is refreshed every 5th tick. FILL is synced when the counter is 1, 101, 201…,
        // so a fresh entity gets the real fill almost at once.
        if (this.f_19797_ % 5 == 0) updateLanternLight(level);
        if (this.f_19797_ % 100 == 1) {
            this.f_19804_.m_135381_(FILL, HauntData.get(level).fill());
        }

        int stage = stage(level);

        // The return matters: after vanish none of the hunt logic runs for this entity.
        if (fadesAtDawn(level, stage)) {
            vanish(level, true);
            return;
        }

        // A player that is missing beyond 128 blocks, or that passes m_5833_, counts toward
        // NO_PLAYER_LIMIT; a valid player resets the count.
        Player player = level.m_45930_(this, 128.0);
        if (player == null || player.m_5833_()) {
            if (++this.noPlayerTicks > NO_PLAYER_LIMIT) vanish(level, false);
            return;
        }
        this.noPlayerTicks = 0;

        // A lunge in progress, then a peek, take over the whole tick, so they skip the watch test,
        // the handlers and the ambience.
        if (this.lungeTicks >= 0) {
            tickLunge(level, player, stage);
            return;
        }
        if (isPeeking()) {
            tickPeek(level, player);
            return;
        }

        boolean seen = isWatchedBy(player);
        this.f_19804_.m_135381_(WATCHED, seen);
        double dist = this.m_20270_(player);

        if (seen) whileWatched(level, player, stage, dist);
        else whileUnseen(level, player, stage, dist);

        // Because of the returns above, ambience only plays in the ordinary watched or unseen
        // mode.
        if (this.m_6084_()) tickAmbience(level, player, stage);
    }

    private boolean isWatchedBy(Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0f);
        // Two probe points: the flame and the upper body.
        boolean lantern = LookMath.inCone(eye.f_82479_, eye.f_82480_, eye.f_82481_,
                look.f_82479_, look.f_82480_, look.f_82481_,
                this.m_20185_(), this.m_20186_() + LANTERN_HEIGHT, this.m_20189_(), LookMath.VIEW_COS);
        boolean body = LookMath.inCone(eye.f_82479_, eye.f_82480_, eye.f_82481_,
                look.f_82479_, look.f_82480_, look.f_82481_,
                this.m_20185_(), this.m_20186_() + 1.6, this.m_20189_(), LookMath.VIEW_COS);
        // It counts as seen when either probe point is inside the view cone and m_142582_ also
        // holds for this entity.
        return (lantern || body) && player.m_142582_(this);
    }

    private void whileWatched(ServerLevel level, Player player, int stage, double dist) {
        // Stops the path and zeroes the horizontal motion while keeping the vertical component, so
        // it freezes in place but can still fall.
        this.m_21573_().m_26573_();
        this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
        this.m_21563_().m_24960_(player, 20.0f, 20.0f);
        this.unseenTicks = 0;
        this.watchedTicks++;

        // The stinger plays once per entity, and only within 48 blocks. stung is not saved, so a
        // reloaded entity can play it again.
        if (!this.stung && dist < 48.0) {
            this.stung = true;
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.STINGER.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
        }

        // Stage 1–2 disperses after 51 unbroken watched calls. Stage 3+ instead teleports 9–14
        // blocks behind after 501, and the count reset lets this repeat.
        if (stage <= 2 && this.watchedTicks > 50) {
            vanish(level, true);
        } else if (stage >= 3 && this.watchedTicks > 500) {
            // Stared at too long, it reappears closer behind the player.
            relocate(level, player, 9.0, 14.0);
            this.watchedTicks = 0;
        }
    }

    // --- The whole hunt: approach when not watched, snuff lights, and charge at stage 3+ --

    private void whileUnseen(ServerLevel level, Player player, int stage, double dist) {
        this.watchedTicks = 0;
        this.unseenTicks++;

        if (stage <= 2) {
            // Low stages keep their distance, edging closer only down to KEEP_AWAY.
            if (dist < KEEP_AWAY) {
                this.m_21573_().m_26573_();
            } else if (this.f_19797_ % 20 == 0) {
                // The direction to the player is scaled to min(8, dist − 22). At dist 26 the
                // target is 4 blocks closer, leaving it right at KEEP_AWAY; at dist 50 it moves
                // the full 8.
                Vec3 step = player.m_20182_().m_82546_(this.m_20182_()).m_82541_()
                        .m_82490_(Math.min(8.0, dist - KEEP_AWAY));
                Vec3 to = this.m_20182_().m_82549_(step);
                this.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, 0.9);
            }
            // In this branch only stage 2 snuffs, so stage 1 never snuffs lights while unseen.
            if (stage == 2 && --this.snuffCooldown <= 0) {
                // Stage 2 snuffs every 60-119 ticks. Stage 3 and above snuff every 40-79 ticks.
                this.snuffCooldown = 60 + this.f_19796_.m_188503_(60);
                Snuffer.snuff(level, this.m_20183_(), 7, 2, false);
            }
        } else {
            // Chase speed is 0.9 at stage 3, 1.1 at stage 4 and 1.3 at any higher stage; the path
            // to the player is refreshed every 10th tick.
            double speed = stage == 3 ? 0.9 : stage == 4 ? 1.1 : 1.3;
            if (this.f_19797_ % 10 == 0) this.m_21573_().m_5624_(player, speed);

            if (--this.snuffCooldown <= 0) {
                this.snuffCooldown = 40 + this.f_19796_.m_188503_(40);
                Snuffer.snuff(level, this.m_20183_(), 6, 3, stage >= 4);
            }
            // The return skips the long-range relocation check below on the tick the lunge begins.
            if (dist < REACH) {
                startLunge();
                return;
            }
        }

        // Too far away for too long: reappear behind the player.
        if (dist > 40.0 && this.unseenTicks > 120) {
            relocate(level, player, stage <= 2 ? 26.0 : 16.0, stage <= 2 ? 34.0 : 22.0);
            this.unseenTicks = 0;
        }
    }

    private void tickAmbience(ServerLevel level, Player player, int stage) {
        if (--this.soundCooldown <= 0) {
            // The next ambient sound comes 70–199 calls later, picked evenly from four sounds with
            // pitch 0.9–1.1.
            this.soundCooldown = 70 + this.f_19796_.m_188503_(130);
            SoundEvent sound = switch (this.f_19796_.m_188503_(4)) {
                case 0 -> ModSounds.WHISPER.get();
                case 1 -> ModSounds.BREATH.get();
                case 2 -> ModSounds.BELL.get();
                default -> ModSounds.CREAK.get();
            };
            this.m_5496_(sound, 1.6f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
        }

        if (stage >= 2 && Config.FAKE_CHAT.get() && --this.chatCooldown <= 0) {
            // The chat cooldown only counts down at stage 2+ with FAKE_CHAT on, and reloads to
            // 900–2399. isWatched reads the flag set earlier this same tick.
            this.chatCooldown = 900 + this.f_19796_.m_188503_(1500);
            if (!isWatched() && this.m_20270_(player) < 12.0) {
                FakeChat.say(player, "turn around");
            } else {
                FakeChat.whisper(player, this.f_19796_);
            }
        }
    }

    // --------------------------------------------------------------------------------------
    // Peeking: stands still and watches the player
    // --------------------------------------------------------------------------------------

    private void tickPeek(ServerLevel level, Player player) {
        this.m_21573_().m_26573_();
        this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
        this.m_21563_().m_24960_(player, 30.0f, 30.0f);
        this.peekTicks++;

        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0f);
        // Unlike isWatchedBy, the peek uses a single probe at 2.0 blocks and no m_142582_ test, so
        // being looked at through walls still counts.
        boolean seen = LookMath.inCone(eye.f_82479_, eye.f_82480_, eye.f_82481_,
                look.f_82479_, look.f_82480_, look.f_82481_,
                this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), LookMath.VIEW_COS);
        this.f_19804_.m_135381_(WATCHED, seen);

        if (seen) {
            if (!this.stung) {
                this.stung = true;
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.STINGER.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
            }
            // More than 40 ticks watched in a row makes it disperse. Looking away resets the count.
            if (++this.watchedTicks > 40) vanish(level, true); // be looked at and it disperses
            return;
        }
        this.watchedTicks = 0;

        // Knocks fall on peek calls 50, 150, 250 and so on.
        if (this.peekTicks % 100 == 50) {
            this.m_5496_(ModSounds.KNOCK.get(), 1.4f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
        }
        // This matches exactly one value. peekTicks still grows while watched, so if call 160
        // falls during a watched stretch the message never plays.
        if (this.peekTicks == 160 && Config.FAKE_CHAT.get()) {
            FakeChat.say(player, "I can see you");
        }
        // Coming within 4 blocks or peeking past PEEK_MAX_TICKS ends the peek with full effects.
        if (this.m_20270_(player) < 4.0 || this.peekTicks > PEEK_MAX_TICKS) vanish(level, true);
    }

    // --------------------------------------------------------------------------------------
    // Lunge
    // --------------------------------------------------------------------------------------

    private void startLunge() {
        // lungeTicks ≥ 0 is what m_8024_ tests to route into tickLunge; LUNGING only drives the
        // animation.
        this.lungeTicks = 0;
        this.f_19804_.m_135381_(LUNGING, true);
        this.m_21573_().m_26573_();
    }

    private void tickLunge(ServerLevel level, Player player, int stage) {
        this.lungeTicks++;
        this.m_21563_().m_24960_(player, 90.0f, 90.0f);
        // Velocity is set to zero on every wind-up call, so it stays in place while turning
        // sharply to face the player.
        this.m_20256_(Vec3.f_82478_);
        if (this.lungeTicks < LUNGE_TICKS) return;

        // The hit radius of 4 is larger than REACH (2.4), so a player who steps back a little
        // during the wind-up is still caught.
        if (this.m_20270_(player) < 4.0) catchPlayer(level, player, stage);
        // Hit or miss, it vanishes afterwards.
        vanish(level, true);
    }

    private void catchPlayer(ServerLevel level, Player player, int stage) {
        // The client jumpscare only plays from stage 4 on.
        if (stage >= 4) {
            // The event id is broadcast through the level, and m_7822_ handles it on the client to
            // call ClientEffects.onJumpscare.
            level.m_7605_(this, JUMPSCARE_EVENT);
        }
        // Three effects are added with fixed durations: 240, then 80 or 120 from stage 4, and 100
        // with amplifier 1. The false flags turn off their particles and icons.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 240, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, stage >= 4 ? 120 : 80, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));
        Snuffer.snuff(level, player.m_20183_(), 10, 64, stage >= 4);
        if (stage >= 5) {
            player.m_6469_(this.m_269291_().m_269333_(this), 8.0f);
        }
        // The per-player cooldown is stored in HauntData as the current game time plus 1200, keyed
        // by the player's UUID.
        HauntData.get(level).setCooldown(player.m_20148_(), level.m_46467_() + 1200L);
        SoundEvent sound = stage >= 4 ? ModSounds.SCREAM.get() : ModSounds.VANISH.get();
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                sound, SoundSource.HOSTILE, 1.5f, 1.0f);
    }

    // --------------------------------------------------------------------------------------
    // Movement helpers
    // --------------------------------------------------------------------------------------

    private void relocate(ServerLevel level, Player player, double minDist, double maxDist) {
        // When SpawnFinder finds no spot the Optional is empty and nothing changes. Otherwise the
        // old light is removed before the teleport, and updateLanternLight places a new one on a
        // later 5th tick.
        SpawnFinder.behind(level, player, minDist, maxDist, this.f_19796_, this.m_6095_())
                .ifPresent(pos -> {
                    removeLanternLight(level);
                    this.m_21573_().m_26573_();
                    this.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                    // After the teleport the yaw is turned to face the player from the new
                    // position.
                    this.m_146922_(LookMath.yawToward(pos.f_82479_, pos.f_82481_,
                            player.m_20185_(), player.m_20189_()));
                });
    }

    private boolean fadesAtDawn(ServerLevel level, int stage) {
        // Only the time of day counts. For example, 24100 becomes 100, which lies outside the
        // 12500–23500 window, so a non-manual entity below stage 5 fades.
        long time = level.m_46468_() % 24000L;
        if (this.manual || (time >= 12500 && time <= 23500)) return false;
        // At stage 5 it only fades under open sky.
        return stage < 5 || level.m_45527_(this.m_20183_().m_6630_(3));
    }

    private void vanish(ServerLevel level, boolean effects) {
        // effects is false only for the no-player timeout, so that vanish is silent. The client
        // event, the light cleanup and the removal run either way.
        if (effects) {
            level.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + LANTERN_HEIGHT,
                    this.m_20189_(), 20, 0.3, 0.3, 0.3, 0.02);
            level.m_5594_(null, this.m_20183_(), ModSounds.VANISH.get(), SoundSource.HOSTILE, 1.2f, 1.0f);
        }
        level.m_7605_(this, VANISH_EVENT);
        removeLanternLight(level);
        this.m_146870_();
    }

    // --------------------------------------------------------------------------------------
    // The lantern, as a world light
    // --------------------------------------------------------------------------------------

    private void updateLanternLight(ServerLevel level) {
        // The target is the block about 2.9 above the feet; when it moves into a new block, the
        // old light is removed before the new one is placed.
        BlockPos p = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 2.9,
                this.m_20189_());
        // This skips the work when the position is unchanged and the light block is still there.
        if (p.equals(this.lightPos) && level.m_8055_(p).m_60713_(ModBlocks.LANTERN_LIGHT.get())) return;

        removeLanternLight(level);
        // When the block at p fails m_60795_, lightPos is left null, so the next update tries
        // again.
        if (!level.m_8055_(p).m_60795_()) return;
        // For example, fill 0.25 gives 9 + round(1.5) = 11 and fill 1.0 gives 15. The clamp keeps
        // out-of-range fills within 9–15.
        int light = Mth.m_14045_(9 + Math.round(this.getFill() * 6.0f), 9, 15);
        level.m_7731_(p, ModBlocks.LANTERN_LIGHT.get().m_49966_()
                .m_61124_(LanternLightBlock.LEVEL, light), 3);
        this.lightPos = p;
    }

    private void removeLanternLight(ServerLevel level) {
        // Only a block that is still the lantern light is removed, so a block placed there later
        // is left alone.
        if (this.lightPos != null && level.m_8055_(this.lightPos).m_60713_(ModBlocks.LANTERN_LIGHT.get())) {
            level.m_7471_(this.lightPos, false);
        }
        this.lightPos = null;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The light is cleaned up only when reason passes m_146965_ and the level is server-side;
        // the super call always runs.
        if (reason.m_146965_() && this.m_9236_() instanceof ServerLevel level) removeLanternLight(level);
        super.m_142687_(reason);
    }

    // --------------------------------------------------------------------------------------
    // Damage / sounds / NBT / animation
    // --------------------------------------------------------------------------------------

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only damage in the tag goes through; everything else is ignored, and a player's attack makes it move away.
        if (source.m_269533_(DamageTypeTags.f_268738_)) return super.m_6469_(source, amount);
        // A player's attack gives no damage but a whisper, a snuff around the attacker and a jump
        // 14–20 blocks behind them. Non-player sources outside the tag just return false.
        if (source.m_7639_() instanceof Player player && this.m_9236_() instanceof ServerLevel level) {
            this.m_5496_(ModSounds.WHISPER.get(), 1.5f, 0.7f);
            Snuffer.snuff(level, player.m_20183_(), 8, 6, false);
            relocate(level, player, 14.0, 20.0);
        }
        return false;
    }

    @Override
    public void m_7822_(byte id) {
        // Client-side handler for the two ids sent by the server; DistExecutor keeps ClientEffects
        // from loading on a dedicated server. Any other id goes to super.
        if (id == JUMPSCARE_EVENT) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientEffects.onJumpscare(this));
        } else if (id == VANISH_EVENT) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientEffects.onVanish(this));
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dim) {
        // The eye height matches the top probe point used by isWatchedBy.
        return (float) LANTERN_HEIGHT; // eyes at the lantern
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState block) {
        // Each step plays at pitch 0.8–1.0, and about one step in three adds a creak.
        this.m_5496_(ModSounds.STEP.get(), 1.0f, 0.8f + this.f_19796_.m_188501_() * 0.2f);
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_5496_(ModSounds.CREAK.get(), 0.8f, 1.0f);
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.WHISPER.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.SCREAM.get();
    }

    @Override
    public boolean m_142535_(float fall, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false; // cannot be pushed
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only these two flags are saved. Counters, cooldowns, stung and lightPos all start fresh
        // after a reload.
        tag.m_128379_("Manual", this.manual);
        tag.m_128379_("Peeking", isPeeking());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.manual = tag.m_128471_("Manual");
        setPeeking(tag.m_128471_("Peeking"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends over 3 ticks between clips picked by mainAnimation. The flame
        // controller loops on its own with no blending.
        controllers.add(new AnimationController<>(this, "main", 3, this::mainAnimation));
        controllers.add(new AnimationController<>(this, "flame", 0,
                state -> state.setAndContinue(FLAME)));
    }

    // Checked in priority order.
    private PlayState mainAnimation(AnimationState<LamplighterEntity> state) {
        // When several flags are set, LUNGING wins over PEEKING and PEEKING wins over WATCHED;
        // only with none set does it pick walk or idle from movement.
        if (isLunging()) return state.setAndContinue(LUNGE);
        if (isPeeking()) return state.setAndContinue(PEEK);
        if (isWatched()) return state.setAndContinue(WATCHED_ANIM);
        return state.setAndContinue(state.isMoving() ? WALK : IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
