/*
 * Forge event handlers that decide when a LamplighterEntity appears near a player. onLevelTick
 * runs on every 40th overworld tick: it records the night in HauntData, gets the stage from the
 * configured scare level and the night count, and rolls SPAWN_CHANCE for each eligible player
 * before calling spawnFor. onSleep can refuse a bed at night from stage 3 on and spawn him the
 * same way. spawnFor tries a spot outside a window first and then one behind the player; place
 * builds the entity, turns it to face the player, adds it and sends the join message once per
 * night. Both handlers share the single HauntData kept on the overworld.
 */
package net.zaltalio.lamplighter.haunt;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zaltalio.lamplighter.Config;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.registry.ModEntities;

/** Decides when he steps out of the dark. One pass every two seconds in the overworld. */
public final class HauntEvents {

    /** 40 ticks = 2 seconds. */
    private static final int CHECK_TICKS = 40;

    /**
     * Distance in blocks that the player's bounding box is grown by, on every side, when looking
     * for a lamplighter that is already present.
     */
    private static final double NEARBY = 128.0;
    /**
     * Compared with a uniform roll in [0, 1); rolls below 0.6 refuse the sleep, so about 60% of
     * tries.
     */
    private static final double SLEEP_BLOCK_CHANCE = 0.6;
    private static final double WINDOW_CHANCE = 0.6;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase on the server goes on; the pattern binds level for the rest of the
        // method.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }
        // Overworld only, and only at game times that are multiples of 40 (0, 40, 80…); this is
        // the same clock the cooldown check uses.
        if (level.m_46472_() != Level.f_46428_ || level.m_46467_() % CHECK_TICKS != 0) {
            return;
        }

        HauntData data = HauntData.get(level);
        boolean night = isNight(level);
        if (night) {
            // Day time / 24000 gives a day index, e.g. 37000 / 24000 = 1. onNight ignores repeats
            // of the same index, so the many checks in one night count it only once.
            data.onNight(level.m_46468_() / 24000);
        }
        // Clamps the scare level to 1..5 and caps it at nights + 1, e.g. scare level 5 after 2
        // nights gives stage 3.
        int stage = Stage.of(Config.SCARE_LEVEL.get(), data.nights());

        for (ServerPlayer player : level.m_6907_()) {
            // At stage 5 a player deep in a cave gets visited in daylight too.
            boolean caveByDay = stage >= 5 && !level.m_45527_(player.m_20183_()) && player.m_20186_() < 50;
            // Skips when m_5833_ is true, in daytime unless caveByDay holds, and until the
            // player's cooldown game time has passed.
            if (player.m_5833_() || (!night && !caveByDay) || data.onCooldown(player.m_20148_(), level.m_46467_())) {
                continue;
            }
            if (isNear(level, player)) {
                continue;                                          // one is already close by
            }
            // A SPAWN_CHANCE of 0 turns off tick spawns; 1 spawns on every eligible check.
            if (level.f_46441_.m_188500_() >= Config.SPAWN_CHANCE.get()) {
                continue;                                          // the dice say not this time
            }
            // spawnFor may find no spot, and then nothing spawns.
            spawnFor(level, player, stage, data);
        }
    }

    /** From stage 3 he may refuse the player's sleep at night and come for them instead. */
    @SubscribeEvent
    public static void onSleep(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        // Acts only on the server, with BLOCK_SLEEP on, and in the same night window that the tick
        // handler uses.
        if (!(player.m_9236_() instanceof ServerLevel level) || !Config.BLOCK_SLEEP.get() || !isNight(level)) {
            return;
        }
        HauntData data = HauntData.get(level);
        int stage = Stage.of(Config.SCARE_LEVEL.get(), data.nights());
        if (stage < 3 || level.f_46441_.m_188500_() >= SLEEP_BLOCK_CHANCE) {
            return;
        }
        // Refuses the bed with NOT_SAFE before any spawn attempt.
        event.setResult(Player.BedSleepingProblem.NOT_SAFE);
        if (Config.FAKE_CHAT.get()) {
            FakeChat.say(player, "not tonight");
        }
        // Unlike the tick handler, no cooldown and no SPAWN_CHANCE roll apply here.
        if (!isNear(level, player)) {
            spawnFor(level, player, stage, data);
        }
    }

    /** Night is day time 13000 to 23000. */
    static boolean isNight(ServerLevel level) {
        // Both ends are inclusive: 13000 and 23000 count as night, 12999 does not.
        long time = level.m_46468_() % 24000;
        return time >= 13000 && time <= 23000;
    }

    private static boolean isNear(ServerLevel level, Player player) {
        // Growing the box by 128 makes it about 256 blocks across, plus the player's own size; any
        // LamplighterEntity inside counts.
        return !level.m_45976_(LamplighterEntity.class, player.m_20191_().m_82400_(NEARBY)).isEmpty();
    }

    /**
     * From stage 2 he may stand outside a window near the player; otherwise he appears behind
     * the player, somewhat closer from stage 3 on.
     */
    static void spawnFor(ServerLevel level, Player player, int stage, HauntData data) {
        // When the window roll misses or no window spot is found, control falls through to the
        // spot behind the player.
        if (stage >= 2 && level.f_46441_.m_188500_() < WINDOW_CHANCE) {
            Optional<Vec3> spot = SpawnFinder.outsideWindow(level, player, ModEntities.LAMPLIGHTER.get());
            if (spot.isPresent()) {
                place(level, player, spot.get(), data, true);
                return;
            }
        }
        // Stages 1–2 use 30–40 blocks away, stages 3 and up use 24–32.
        double min = stage <= 2 ? 30 : 24;
        double max = stage <= 2 ? 40 : 32;
        SpawnFinder.behind(level, player, min, max, level.f_46441_, ModEntities.LAMPLIGHTER.get())
                .ifPresent(pos -> place(level, player, pos, data, false));
    }

    private static void place(ServerLevel level, Player player, Vec3 pos, HauntData data, boolean peeking) {
        // A null entity means nothing is placed and no greeting is recorded.
        LamplighterEntity entity = ModEntities.LAMPLIGHTER.get().m_20615_(level);
        if (entity == null) {
            return;
        }
        // Yaw from the spawn spot toward the player, e.g. a player straight along +x gives
        // atan2(0, d) = 0, minus 90, so -90.
        float yaw = LookMath.yawToward(pos.f_82479_, pos.f_82481_, player.m_20185_(), player.m_20189_());
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yaw, 0);   // facing the player
        // Copies the body yaw into the head so both face the player.
        entity.m_5616_(entity.m_146908_());
        entity.m_6518_(level, level.m_6436_(BlockPos.m_274446_(pos)), MobSpawnType.EVENT, null, null);
        entity.setPeeking(peeking);
        level.m_7967_(entity);

        // FAKE_CHAT is checked first, so with chat off greet is never called and no greeting is
        // recorded for the night.
        if (Config.FAKE_CHAT.get() && data.greet(player.m_20148_())) {
            FakeChat.joined(player);                             // once a night
        }
    }

    private HauntEvents() {
    }
}
