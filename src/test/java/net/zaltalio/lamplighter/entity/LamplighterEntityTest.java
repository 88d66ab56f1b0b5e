/*
 * Checks the Lamplighter's server-side behaviour at each scare stage on a night world: being
 * watched, vanishing and reappearing, keeping his distance, snuffing lights, chasing and lunging,
 * peeking, his lantern light, dawn and idle despawn, damage, saved flags and sounds. The at helper
 * sets SCARE_LEVEL and runs HauntData.onNight for nights 0 to 4 before spawning him. count filters
 * the level's recorded happenings by prefix. The player starts at 0.5 1 0.5, and tests pass 90 or
 * 180 to m_146922_ wherever he must go unseen.
 */
package net.zaltalio.lamplighter.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.zaltalio.lamplighter.Config;
import net.zaltalio.lamplighter.WorldTest;
import net.zaltalio.lamplighter.block.LanternLightBlock;
import net.zaltalio.lamplighter.haunt.HauntData;
import net.zaltalio.lamplighter.registry.ModBlocks;

class LamplighterEntityTest extends WorldTest {
    @BeforeEach
    void night() {
        level.setDayTime(13000);
    }

    /** A Lamplighter at the given stage: the scare level, after enough nights to reach it. */
    private LamplighterEntity at(int stage, double x, double z) {
        Config.SCARE_LEVEL.set(stage);
        for (int i = 0; i < 5; i++) HauntData.get(level).onNight(i);
        return lamplighter(x, 1, z);
    }

    private long count(String happening) {
        return level.happenings().stream().filter(h -> h.startsWith(happening)).count();
    }

    @Test
    void watchedHeFreezesFacesThePlayerAndAtLowStagesVanishes() {
        LamplighterEntity he = at(1, 0.5, 10.5);
        // Under watch, the x part of m_20184_ reads 0 and z stays at 10.5, while the -0.5 part is
        // kept. His yaw of ±180 faces the player.
        he.m_20334_(1, -0.5, 1);
        tick(50);
        assertTrue(he.isWatched() && !he.isRemoved());
        assertEquals(0.5, he.m_20189_() - 10, 1e-9);
        assertEquals(-0.5, he.m_20184_().f_82480_);
        assertEquals(0, he.m_20184_().f_82479_);
        assertEquals(180, Math.abs(he.m_146908_()), 1e-3);
        // One stinger plays when he is first seen. At stage 1 he is removed on tick 51, with one
        // large smoke burst, one vanish sound and entity event 102.
        assertEquals(1, count("sound lamplighter:stinger"));
        tick(1);
        assertTrue(he.isRemoved());
        assertEquals(1, count("particles minecraft:large_smoke"));
        assertEquals(1, count("sound lamplighter:vanish"));
        assertEquals(1, count("entity event 102"));
    }

    @Test
    void heIsUnseenWhenLookedAwayFromOrBehindAWall() {
        LamplighterEntity he = at(1, 0.5, 30.5);
        // Either 90 passed to m_146922_, or a stone wall at z 5 between them, leaves him
        // unwatched.
        player.m_146922_(90);
        tick(1);
        assertFalse(he.isWatched());
        player.m_146922_(0);
        fill(Blocks.f_50069_, new BlockPos(-3, 1, 5), new BlockPos(3, 6, 5));
        tick(1);
        assertFalse(he.isWatched());
    }

    @Test
    void staredAtFromStageThreeHeReappearsCloserBehind() {
        LamplighterEntity he = at(3, 0.5, 30.5);
        // At stage 3, after 501 ticks of being stared at, he is on the negative-z side, 8 to 15
        // blocks from the player.
        tick(501);
        assertTrue(he.m_20189_() < 0 && he.m_20270_(player) > 8 && he.m_20270_(player) < 15);
    }

    @Test
    void unseenAtStageTwoHeKeepsTwentyTwoAwayAndSnuffsTwoAtATime() {
        player.m_146922_(180);
        LamplighterEntity he = at(2, 0.5, 40.5);
        // Unseen at stage 2, he settles 22 blocks away, ±0.3.
        tick(400);
        assertEquals(22, he.m_20270_(player), 0.3);

        he.m_6021_(0.5, 1, 20.5);
        // Five f_50081_ blocks at z 19 beside him yield four snuff sounds within 159 ticks.
        fill(Blocks.f_50081_, new BlockPos(-2, 1, 19), new BlockPos(2, 1, 19));
        tick(159);
        assertEquals(4, count("sound lamplighter:snuff"));
    }

    @Test
    void fromStageThreeHeChasesFasterEachStageAndLunges() {
        player.m_146922_(180);
        double[] speeds = {0.9, 1.1, 1.3};
        for (int stage = 3; stage <= 5; stage++) {
            LamplighterEntity he = at(stage, 0.5, 60.5);
            // The first 11 ticks let him get moving. Over the next 10 he covers speed * 0.28 * 10,
            // for example 0.9 * 0.28 * 10 = 2.52 blocks at stage 3.
            tick(11);
            double from = he.m_20189_();
            tick(10);
            assertEquals(speeds[stage - 3] * 0.28 * 10, from - he.m_20189_(), 1e-6);
            he.m_146870_();
        }
        // At stage 5, starting 2 blocks away, he is lunging after one tick.
        LamplighterEntity he = at(5, 0.5, 2.5);
        tick(1);
        assertTrue(he.isLunging());
    }

    @Test
    void farAndUnseenHeReappearsBehindThePlayer() {
        player.m_146922_(180);
        LamplighterEntity he = at(1, 0.5, 100.5);
        // From 100 blocks away and unseen, by tick 121 he is 25 to 35 blocks from the player.
        tick(121);
        assertTrue(he.m_20270_(player) > 25 && he.m_20270_(player) < 35, "" + he.m_20270_(player));
    }

    @Test
    void aLungeCatchesThePlayerHarderAtHigherStages() {
        player.m_146922_(180);
        // The f_50681_ block at (3,1,0) becomes air after a stage 5 catch but survives a stage 3
        // one.
        level.m_7731_(new BlockPos(3, 1, 0), Blocks.f_50681_.m_49966_(), 3);
        LamplighterEntity he = at(5, 0.5, 2.5);
        // A stage 5 catch within 9 ticks removes him, gives effects lasting 240 and 120 ticks and
        // one with amplifier 1, and drops health to 12. It also sets a haunt cooldown for this
        // player that still holds 1199 ticks later.
        tick(9);
        assertTrue(he.isRemoved());
        assertEquals(240, player.getActiveEffects().get(MobEffects.f_216964_).getDuration());
        assertEquals(120, player.getActiveEffects().get(MobEffects.f_19610_).getDuration());
        assertEquals(1, player.getActiveEffects().get(MobEffects.f_19597_).getAmplifier());
        assertEquals(12, player.getHealth());
        assertTrue(level.m_8055_(new BlockPos(3, 1, 0)).m_60795_());
        assertTrue(HauntData.get(level).onCooldown(player.m_20148_(), level.m_46467_() + 1199));
        assertEquals(1, count("entity event 101"));
        assertEquals(1, count("sound lamplighter:scream"));

        level.m_7731_(new BlockPos(3, 1, 0), Blocks.f_50681_.m_49966_(), 3);
        player.getActiveEffects().clear();
        at(3, 0.5, 2.5);
        tick(9);
        // The stage 3 catch gives an 80-tick effect and leaves health at 12. The count of event
        // 101 stays at 1.
        assertEquals(80, player.getActiveEffects().get(MobEffects.f_19610_).getDuration());
        assertEquals(12, player.getHealth());
        assertTrue(level.m_8055_(new BlockPos(3, 1, 0)).m_60713_(Blocks.f_50681_));
        assertEquals(1, count("entity event 101"));

        player.getActiveEffects().clear();
        at(5, 0.5, 2.5);
        tick(2);
        // Moving the player 5 blocks back mid-lunge means no effect is applied and no Lamplighter
        // is left.
        player.m_6021_(0.5, 1, -5);
        tick(8);
        assertTrue(player.getActiveEffects().isEmpty() && lamplighters().isEmpty());
    }

    @Test
    void peekingHeKnocksSpeaksAndDispersesOnceLookedAt() {
        player.m_146922_(180);
        LamplighterEntity he = at(2, 0.5, 8.5);
        he.setPeeking(true);
        // A peeker 8 blocks away and unseen knocks twice and sends one chat line within 160 ticks.
        tick(160);
        assertEquals(2, count("sound lamplighter:knock"));
        assertEquals("<Elias> I can see you", player.messages().get(0).getString());
        // Looking away for a single tick restarts the stare. After 40 more watched ticks he is
        // still there, with one stinger so far, and he goes on the next tick.
        player.m_146922_(0);
        tick(40);
        player.m_146922_(180);
        tick(1);
        player.m_146922_(0);
        tick(40);
        assertFalse(he.isRemoved());
        assertEquals(1, count("sound lamplighter:stinger"));
        tick(1);
        assertTrue(he.isRemoved());

        player.m_146922_(180);
        // A peeker 3 blocks away leaves at once. One left unseen lasts 1200 ticks and is gone on
        // the 1201st.
        LamplighterEntity near = at(2, 0.5, 3.5);
        near.setPeeking(true);
        tick(1);
        assertTrue(near.isRemoved());
        LamplighterEntity late = at(2, 0.5, 8.5);
        late.setPeeking(true);
        tick(1200);
        assertFalse(late.isRemoved());
        tick(1);
        assertTrue(late.isRemoved());
    }

    @Test
    void hisLanternLightsTheAirAboveHimAndGoesWithHim() {
        // With fill at 0.75, the light two blocks above him has level 15. It moves with him and is
        // cleared as soon as he is removed.
        HauntData.get(level).addFill(0.75f);
        LamplighterEntity he = at(1, 100.5, 0.5);
        tick(5);
        assertEquals(15, level.m_8055_(new BlockPos(100, 3, 0)).m_61143_(LanternLightBlock.LEVEL));
        he.m_6021_(110.5, 1, 0.5);
        tick(5);
        assertTrue(level.m_8055_(new BlockPos(100, 3, 0)).m_60713_(Blocks.f_50016_));
        assertTrue(level.m_8055_(new BlockPos(110, 3, 0)).m_60713_(ModBlocks.LANTERN_LIGHT.get()));
        he.m_146870_();
        assertTrue(level.m_8055_(new BlockPos(110, 3, 0)).m_60713_(Blocks.f_50016_));
    }

    @Test
    void hisLanternIsPlacedOnlyInAirAndLeftWhenUnloadedUntilItsNextCheck() {
        // Stone in the light's spot is left in place.
        level.m_7731_(new BlockPos(100, 3, 0), Blocks.f_50069_.m_49966_(), 3);
        LamplighterEntity he = at(1, 100.5, 0.5);
        tick(5);
        assertTrue(level.m_8055_(new BlockPos(100, 3, 0)).m_60713_(Blocks.f_50069_));
        he.m_6021_(110.5, 1, 0.5);
        tick(5);
        // When he is unloaded the light stays, at level 11 here, and it is gone within 20 ticks.
        he.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        assertTrue(level.m_8055_(new BlockPos(110, 3, 0)).m_60713_(ModBlocks.LANTERN_LIGHT.get()));
        assertEquals(11, level.m_8055_(new BlockPos(110, 3, 0)).m_61143_(LanternLightBlock.LEVEL));
        tick(20);
        assertFalse(level.m_8055_(new BlockPos(110, 3, 0)).m_60713_(ModBlocks.LANTERN_LIGHT.get()));
    }

    @Test
    void atDawnANaturalOneFadesUnlessHeIsManualOrUnderARoofAtStageFive() {
        LamplighterEntity natural = at(4, 0.5, 60.5), manual = at(4, 5.5, 60.5);
        // A SPAWN_EGG reason marks this one as manual, so only the natural one vanishes at 23501,
        // with one vanish sound.
        manual.m_6518_(level, null, MobSpawnType.SPAWN_EGG, null, null);
        level.setDayTime(23501);
        tick(1);
        assertTrue(natural.isRemoved() && !manual.isRemoved());
        assertEquals(1, count("sound lamplighter:vanish"));

        // A stone roof at y 10 over a stage 5 one keeps it through the dawn tick.
        fill(Blocks.f_50069_, new BlockPos(-5, 10, 55), new BlockPos(5, 10, 65));
        LamplighterEntity roofed = at(5, 0.5, 60.5);
        tick(1);
        assertFalse(roofed.isRemoved());
    }

    @Test
    void withNoPlayerNearForTenSecondsHeVanishesQuietly() {
        // At 200 blocks from the player, 200 ticks are not enough to remove him and 201 are. No
        // sound or particles accompany it, only event 102.
        LamplighterEntity he = at(1, 0.5, 200.5);
        tick(200);
        assertFalse(he.isRemoved());
        tick(1);
        assertTrue(he.isRemoved());
        assertEquals(0, count("sound lamplighter:vanish") + count("particles"));
        assertEquals(1, count("entity event 102"));
    }

    @Test
    void damageIsRefusedButAPlayersHitMovesHimAndOnlyKillGoesThrough() {
        player.m_146922_(180);
        LamplighterEntity he = at(1, 0.5, 60.5);
        level.m_7731_(new BlockPos(3, 1, 0), Blocks.f_50081_.m_49966_(), 3);
        // Both his own damage source and a player attack return false and leave 100 health. Across
        // the two hits there is one whisper, the f_50081_ block at (3,1,0) becomes a burnt torch,
        // and he ends up 13 to 21 blocks away on the positive-z side.
        assertFalse(he.m_6469_(he.m_269291_().m_269333_(he), 50));
        assertFalse(he.m_6469_(he.m_269291_().playerAttack(player), 50));
        assertEquals(100, he.getHealth());
        assertEquals(1, count("sound lamplighter:whisper"));
        assertTrue(level.m_8055_(new BlockPos(3, 1, 0)).m_60713_(ModBlocks.BURNT_TORCH.get()));
        assertTrue(he.m_20189_() > 0 && he.m_20270_(player) > 13 && he.m_20270_(player) < 21);
        // genericKill is accepted and removes him.
        assertTrue(he.m_6469_(he.m_269291_().genericKill(), 150));
        assertTrue(he.isRemoved());
    }

    @Test
    void summonedOnesAreManualAndTheFlagsAreSaved() {
        LamplighterEntity he = at(1, 0.5, 60.5);
        // For each spawn reason, Manual is saved as ordinal >= 2, and peeking survives saving and
        // loading.
        for (MobSpawnType reason : MobSpawnType.values()) {
            he.m_6518_(level, null, reason, null, null);
            he.setPeeking(reason == MobSpawnType.COMMAND);
            CompoundTag tag = he.saveWithoutId(new CompoundTag());
            LamplighterEntity loaded = lamplighter(0, 1, 0);
            loaded.load(tag);
            assertEquals(reason.ordinal() >= 2, tag.m_128471_("Manual"));
            assertEquals(reason == MobSpawnType.COMMAND, loaded.isPeeking());
            loaded.m_146870_();
        }
    }

    @Test
    void heWhispersStepsAndFromStageTwoWritesInChat() {
        player.m_146922_(180);
        LamplighterEntity he = at(2, 0.5, 10.5);
        // Over 2400 ticks at stage 2, whisper, breath and bell sounds together number 9 to 34, and
        // the first chat line is "turn around".
        tick(2400);
        long sounds = count("sound lamplighter:whisper") + count("sound lamplighter:breath") + count("sound lamplighter:bell");
        assertTrue(sounds >= 9 && sounds <= 34, "" + sounds);
        assertEquals("<Elias> turn around", player.messages().get(0).getString());
        he.m_146870_();

        player.m_146922_(0);
        LamplighterEntity walker = at(3, 0.5, 41.5);
        tick(1);
        player.m_146922_(180);
        long steps = count("sound lamplighter:step");
        tick(60);
        // He walks at 0.9 * 0.28 blocks per tick, so the expected step count is floor(0.252 * 51)
        // = 12, ±1.
        assertEquals(Math.floor(0.9 * 0.28 * 51), count("sound lamplighter:step") - steps, 1);
    }
}
