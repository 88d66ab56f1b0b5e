/*
 * Drives the haunt code through the WorldTest level, player and tick helpers. Most tests set
 * Config values and the day time, run ticks, then read back the spawned lamplighters, the player's
 * chat and HauntData.get(level). Some call onNight, Stage.of or SpawnFinder directly instead of
 * ticking.
 */
package net.zaltalio.lamplighter.haunt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.zaltalio.lamplighter.*;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.registry.ModEntities;

class HauntTest extends WorldTest {
    private void nights(int count) {
        // Each call passes a new night number, 100, 101 and so on, because onNight counts a
        // repeated number only once; nights(2) therefore adds two nights.
        for (int i = 0; i < count; i++) HauntData.get(level).onNight(100 + i);
    }

    @Test
    void atNightHeAppearsBehindThePlayerFacingHimAndEliasJoins() {
        // A chance of 1.0 takes luck out of whether the visit happens, and 13000 is the earliest
        // time isNight is expected to accept.
        Config.SPAWN_CHANCE.set(1.0);
        level.setDayTime(13000);
        tick(40);

        LamplighterEntity he = lamplighters().get(0);
        assertEquals(1, HauntData.get(level).nights());
        // The visitor must be more than 29 and under 41 away by m_20270_, on the side where
        // m_20189_ is negative.
        assertTrue(he.m_20270_(player) > 29 && he.m_20270_(player) < 41 && he.m_20189_() < 0);
        // Its m_146908_ must match, within 0.01, the yaw from its own position toward the point
        // 0.5, 0.5.
        assertEquals(LookMath.yawToward(he.m_20185_(), he.m_20189_(), 0.5, 0.5), he.m_146908_(), 0.01);
        assertEquals("Elias joined the game", player.messages().get(0).getString());
        assertEquals(ChatFormatting.YELLOW, ((net.minecraft.network.chat.MutableComponent) player.messages().get(0)).getStyle());

        // Two thousand more ticks must neither count another night nor post another join message.
        tick(2000);
        assertEquals(1, HauntData.get(level).nights());
        assertEquals(1, player.messages().stream().filter(m -> m.getString().endsWith("joined the game")).count());
    }

    @Test
    void stageClimbsANightAtATimeUpToTheClampedScareLevel() {
        // Pairs of scare level and night count: no nights gives 1, two nights under level 9 give
        // 3, level 0 still gives 1, and level 2 caps ten nights at 2.
        assertEquals(1, Stage.of(5, 0));
        assertEquals(3, Stage.of(9, 2));
        assertEquals(1, Stage.of(0, 7));
        assertEquals(2, Stage.of(2, 10));
    }

    @Test
    void nightRunsFrom13000To23000AndEachCountsOnce() {
        // Each pair is a day time and 1 where it should count as night; 37000 is 24000 plus 13000,
        // so the test expects night to recur each day.
        long[][] times = {{12999, 0}, {13000, 1}, {23000, 1}, {23001, 0}, {37000, 1}};
        for (long[] time : times) {
            level.setDayTime(time[0]);
            assertEquals(time[1] == 1, HauntEvents.isNight(level));
        }
        HauntData data = HauntData.get(level);
        // onNight is expected to give true for a new night number and false for a repeat, so
        // numbers 1, 1 and 2 leave 2 nights.
        assertTrue(data.onNight(1));
        assertFalse(data.onNight(1));
        assertTrue(data.onNight(2));
        assertEquals(2, data.nights());
    }

    @Test
    void nobodyIsVisitedByDaySpectatingOnCooldownOrWithHimNear() {
        Config.SPAWN_CHANCE.set(1.0);
        tick(40);
        assertTrue(lamplighters().isEmpty());

        level.setDayTime(13000);
        player.setSpectator(true);
        tick(40);
        player.setSpectator(false);
        // The cooldown ends 41 past the current m_46467_ value, one past the 40 ticks run next.
        HauntData.get(level).setCooldown(player.m_20148_(), level.m_46467_() + 41);
        tick(40);
        assertTrue(lamplighters().isEmpty());

        // A lamplighter placed 100 blocks off along x is expected to stop a second one from
        // appearing.
        lamplighter(100.5, 1, 0.5);
        tick(40);
        assertEquals(1, lamplighters().size());

        Config.SPAWN_CHANCE.set(0.0);
        lamplighters().get(0).m_146870_();
        tick(400);
        assertTrue(lamplighters().isEmpty());
    }

    @Test
    void atStageFiveHeVisitsACaveByDay() {
        Config.SPAWN_CHANCE.set(1.0);
        Config.FAKE_CHAT.set(false);
        nights(4);
        // With four counted nights and this cover from -34 to 34 between y 5 and 12, a visit is
        // expected without setting night, at y 1.0 and nearer than the 29 to 41 of the night test.
        fill(Blocks.f_50069_, new BlockPos(-34, 5, -34), new BlockPos(34, 12, 34));
        tick(40);

        LamplighterEntity he = lamplighters().get(0);
        assertEquals(1.0, he.m_20186_());
        assertTrue(he.m_20270_(player) > 23 && he.m_20270_(player) < 33);
        assertTrue(player.messages().isEmpty());
    }

    @Test
    void outsideAWindowHeStandsTwoBlocksOutOnTheGround() {
        fill(Blocks.f_50069_, new BlockPos(-3, 4, -3), new BlockPos(3, 4, 3));
        level.m_7731_(new BlockPos(3, 2, 0), Blocks.GLASS.m_49966_(), 3);

        Vec3 spot = SpawnFinder.outsideWindow(level, player, ModEntities.LAMPLIGHTER.get()).orElseThrow();
        // The expected spot is two blocks past the glass along x: block 5, centred at 5.5, on y 1.
        assertEquals(new Vec3(5.5, 1, 0.5).toString(), spot.toString());

        // Clearing only the block at 0, 4, 0 must make the window search come up empty.
        level.m_7471_(new BlockPos(0, 4, 0), false);
        assertTrue(SpawnFinder.outsideWindow(level, player, ModEntities.LAMPLIGHTER.get()).isEmpty());
    }

    @Test
    void noSpotWithoutFloorInWaterOrUnderALowRoof() {
        RandomSource random = RandomSource.create(1);
        assertTrue(SpawnFinder.behind(level, player, 5, 8, random, ModEntities.LAMPLIGHTER.get()).isPresent());
        // Layers at y 8 and y 4 together must leave no spot, while removing only the y 4 layer
        // gives one at y 1.0, so a cover at 8 is accepted but one at 4 is not.
        fill(Blocks.f_50069_, new BlockPos(-10, 8, -10), new BlockPos(10, 8, 10));
        fill(Blocks.f_50069_, new BlockPos(-10, 4, -10), new BlockPos(10, 4, 10));
        assertTrue(SpawnFinder.behind(level, player, 5, 8, random, ModEntities.LAMPLIGHTER.get()).isEmpty());

        fill(Blocks.f_50016_, new BlockPos(-10, 4, -10), new BlockPos(10, 4, 10));
        assertEquals(1.0, SpawnFinder.behind(level, player, 5, 8, random, ModEntities.LAMPLIGHTER.get()).orElseThrow().f_82480_);
        fill(Blocks.WATER, new BlockPos(-10, 1, -10), new BlockPos(10, 1, 10));
        assertTrue(SpawnFinder.behind(level, player, 5, 8, random, ModEntities.LAMPLIGHTER.get()).isEmpty());

        fill(Blocks.f_50016_, new BlockPos(-10, 0, -10), new BlockPos(10, 9, 10));
        assertTrue(SpawnFinder.behind(level, player, 5, 8, random, ModEntities.LAMPLIGHTER.get()).isEmpty());
    }

    @Test
    void fromStageThreeHeRefusesSleepAtNightAboutSixTimesInTen() {
        // Two nights and a time of 14000 set up the refusal; at six in ten, 200 tries refuse about
        // 120, and the bounds of 95 to 145 allow roughly 25 either way.
        nights(2);
        level.setDayTime(14000);
        int refused = 0;
        for (int i = 0; i < 200; i++) {
            if (player.startSleepInBed(BlockPos.m_274561_(0, 1, 0)) == Player.BedSleepingProblem.NOT_SAFE) refused++;
        }
        assertTrue(refused > 95 && refused < 145, "refused " + refused);
        assertEquals("<Elias> not tonight", player.messages().get(0).getString());
        assertEquals(1, lamplighters().size());
    }

    @Test
    void sleepGoesAheadByDayBelowStageThreeOrWithBlockSleepOff() {
        nights(2);
        for (int i = 0; i < 20; i++) assertNull(player.startSleepInBed(BlockPos.m_274561_(0, 1, 0)));
        level.setDayTime(14000);
        Config.BLOCK_SLEEP.set(false);
        for (int i = 0; i < 20; i++) assertNull(player.startSleepInBed(BlockPos.m_274561_(0, 1, 0)));
        Config.BLOCK_SLEEP.set(true);
        // Stage.of(2, 10) is asserted to be 2 above, so a scare level of 2 is expected to keep
        // sleep allowed even at night.
        Config.SCARE_LEVEL.set(2);
        for (int i = 0; i < 20; i++) assertNull(player.startSleepInBed(BlockPos.m_274561_(0, 1, 0)));
        assertTrue(player.messages().isEmpty());
    }

    @Test
    void hauntDataLivesInTheOverworldAndKeepsNightsAndFillThroughAReload() {
        HauntData data = HauntData.get(level);
        UUID id = player.m_20148_();
        data.onNight(3);
        data.addFill(0.5f);
        data.setCooldown(id, 5000);
        data.greet(id);
        // A nether level with its own fresh data storage must still hand back the same HauntData
        // object as the overworld level.
        ServerLevel nether = new ServerLevel(level.m_7654_(), new ResourceKey<>(new ResourceLocation("minecraft", "the_nether")),
                7, new DimensionDataStorage(new CompoundTag()));
        assertSame(data, HauntData.get(nether));

        // A new server built from the old one's save must bring back the night count, fill as the
        // starting 0.25 plus the 0.5 added, and night 3 as already seen.
        HauntData loaded = HauntData.get(new MinecraftServer(42, level.m_7654_().save()).m_129783_());
        assertEquals(1, loaded.nights());
        assertEquals(0.75f, loaded.fill());
        assertFalse(loaded.onNight(3));
        // The cooldown set to end at 5000 must not hold at time 0 after the reload, and greet(id)
        // must succeed again.
        assertFalse(loaded.onCooldown(id, 0));
        assertTrue(loaded.greet(id));

        // A save holding only an empty lamplighter_haunt tag must load with fill 0.25 and no
        // nights, so night 0 still counts as new.
        CompoundTag bare = new CompoundTag();
        bare.put("lamplighter_haunt", new CompoundTag());
        HauntData fresh = HauntData.get(new MinecraftServer(42, bare).m_129783_());
        assertEquals(0.25f, fresh.fill());
        assertTrue(fresh.onNight(0));
        assertEquals(1, fresh.nights());
    }
}
