/*
 * Checks, in a world with a stone floor at y 0, how Snuffer.snuff turns nearby lights into burnt
 * or unlit states, how burnt torches are relit and smoulder, and how the lantern light block
 * shines and then removes itself. Tests place blocks with set and read them back with at. Sounds
 * and particles are checked by filtering the level's recorded happenings by prefix. Snuffing also
 * adds to the fill in the shared HauntData, which is checked along the way.
 */
package net.zaltalio.lamplighter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.zaltalio.lamplighter.block.LanternLightBlock;
import net.zaltalio.lamplighter.haunt.*;
import net.zaltalio.lamplighter.registry.*;

/** Snuffed lights, burnt torches and the lantern light block. */
class LightsTest extends WorldTest {
    private void set(int x, int y, int z, BlockState state) { level.m_7731_(new BlockPos(x, y, z), state, 3); }

    private BlockState at(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)); }

    /**
     * Starts from the block's default state and sets WallTorchBlock's facing property. This is the
     * state the tests compare burnt and relit wall torches against.
     */
    private static BlockState facing(Block block, Direction facing) {
        return block.m_49966_().m_61124_(WallTorchBlock.f_58119_, facing);
    }

    @Test
    void snuffPutsOutTorchesAndCampfiresAndLanternsOnlyWhenAllowed() {
        set(2, 1, 2, Blocks.f_50081_.m_49966_());
        set(3, 4, 2, Blocks.f_50139_.m_49966_());
        set(2, 1, 3, facing(Blocks.f_50082_, Direction.EAST));
        set(4, 1, 2, Blocks.CAMPFIRE.m_49966_().m_61124_(CampfireBlock.FACING, Direction.WEST));
        set(1, 1, 1, Blocks.f_50681_.m_49966_());
        set(0, 1, 2, facing(Blocks.f_50144_, Direction.SOUTH));
        set(2, -2, 2, Blocks.f_50081_.m_49966_());
        set(6, 1, 2, Blocks.f_50081_.m_49966_());

        // Four lights change: the f_50081_ blocks at (2,1,2) and (3,4,2), the east-facing wall
        // torch and the campfire. The call returns that count of 4.
        assertEquals(4, Snuffer.snuff(level, new BlockPos(2, 1, 2), 3, 10, false));
        assertTrue(at(2, 1, 2).m_60713_(ModBlocks.BURNT_TORCH.get()) && at(3, 4, 2).m_60713_(ModBlocks.BURNT_TORCH.get()));
        assertEquals(facing(ModBlocks.BURNT_WALL_TORCH.get(), Direction.EAST), at(2, 1, 3));
        assertEquals(Blocks.CAMPFIRE.m_49966_().m_61124_(CampfireBlock.FACING, Direction.WEST).m_61124_(CampfireBlock.f_51227_, false), at(4, 1, 2));
        // With the last argument false, the block at (2,-2,2) under the floor, the one four blocks
        // out at (6,1,2) and the f_50681_ block are all left as they were.
        assertTrue(at(2, -2, 2).m_60713_(Blocks.f_50081_) && at(6, 1, 2).m_60713_(Blocks.f_50081_) && at(1, 1, 1).m_60713_(Blocks.f_50681_));
        // Exactly one snuff sound and one smoke burst are recorded for each light that changed.
        assertEquals(4, level.happenings().stream().filter(h -> h.startsWith("sound lamplighter:snuff")).count());
        assertEquals(4, level.happenings().stream().filter(h -> h.startsWith("particles minecraft:smoke")).count());
        // Those four snuffs leave the HauntData fill at 0.29, within 1e-6.
        assertEquals(0.29f, HauntData.get(level).fill(), 1e-6);

        // With the last argument true, two more lights change. The four already burnt are not
        // counted again; the f_50681_ block becomes air and the f_50144_ block becomes f_50143_,
        // keeping its south facing.
        assertEquals(2, Snuffer.snuff(level, new BlockPos(2, 1, 2), 3, 10, true));
        assertTrue(at(1, 1, 1).m_60795_());
        assertEquals(Blocks.f_50143_.m_49966_().m_61124_(CarvedPumpkinBlock.f_51367_, Direction.SOUTH), at(0, 1, 2));
    }

    @Test
    void snuffTakesAtMostMaxInRandomOrderAndFillStopsAtOne() {
        // Fills 25 f_50081_ blocks, spanning two blocks each way from (0,1,0) to match the third
        // argument, so the fourth argument (3) is what limits each call.
        fill(Blocks.f_50081_, new BlockPos(-2, 1, -2), new BlockPos(2, 1, 2));
        assertEquals(3, Snuffer.snuff(level, new BlockPos(0, 1, 0), 2, 3, false));
        // 25 minus 3 leaves 22; the second call takes 3 more, leaving 19.
        assertEquals(22, countTorches());
        assertTrue(Snuffer.snuff(level, new BlockPos(0, 1, 0), 2, 3, false) == 3 && countTorches() == 19);
        // Adding 5 on top of the fill from six snuffs clamps the fill to exactly 1.
        HauntData.get(level).addFill(5);
        assertEquals(1f, HauntData.get(level).fill());
    }

    /**
     * Counts the f_50081_ blocks left in the same 5x5 layer the previous test filled.
     */
    private long countTorches() {
        int count = 0;
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-2, 1, -2), new BlockPos(2, 1, 2))) {
            if (level.m_8055_(pos).m_60713_(Blocks.f_50081_)) count++;
        }
        return count;
    }

    private InteractionResult use(Level side, BlockPos pos, ItemStack held) {
        // Puts the stack in the main hand, then calls the state's m_60664_ with a hit on the top
        // face at the block centre. It runs on whichever level it is given, server or client.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return side.m_8055_(pos).m_60664_(side, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    @Test
    void flintAndSteelOrAnEmberRelightsABurntTorch() {
        BlockPos standing = new BlockPos(0, 1, 0), wall = new BlockPos(1, 1, 0);
        set(0, 1, 0, ModBlocks.BURNT_TORCH.get().m_49966_());
        set(1, 1, 0, facing(ModBlocks.BURNT_WALL_TORCH.get(), Direction.WEST));
        ItemStack flint = new ItemStack(Items.f_42409_), ember = new ItemStack(ModItems.EMBER.get());

        // A burnt-torch item gets PASS.
        assertEquals(InteractionResult.PASS, use(level, standing, new ItemStack(ModItems.BURNT_TORCH.get())));
        // On a ClientLevel the use returns SUCCESS, but the block stays burnt and the flint and
        // steel takes no damage.
        assertEquals(InteractionResult.SUCCESS, use(new ClientLevel(level), standing, flint));
        assertTrue(at(0, 1, 0).m_60713_(ModBlocks.BURNT_TORCH.get()) && flint.getDamageValue() == 0);

        // On the server level the use returns CONSUME, turns the block into f_50081_ and costs one
        // point of durability. The first happening is the flint-and-steel sound at the block
        // centre, 0.5 1.5 0.5.
        assertEquals(InteractionResult.CONSUME, use(level, standing, flint));
        assertTrue(at(0, 1, 0).m_60713_(Blocks.f_50081_) && flint.getDamageValue() == 1);
        assertTrue(level.happenings().get(0).startsWith("sound minecraft:item.flintandsteel.use 0.50 1.50 0.50"));
        // An ember relights the west-facing wall version, keeping its facing, and the single ember
        // is used up.
        use(level, wall, ember);
        assertEquals(facing(Blocks.f_50082_, Direction.WEST), at(1, 1, 0));
        assertEquals(0, ember.getCount());

        // With the f_35937_ ability flag set, the relight still happens but the ember count stays
        // at 1.
        player.m_150110_().f_35937_ = true;
        set(0, 1, 0, ModBlocks.BURNT_TORCH.get().m_49966_());
        ItemStack kept = new ItemStack(ModItems.EMBER.get());
        use(level, standing, kept);
        assertTrue(at(0, 1, 0).m_60713_(Blocks.f_50081_) && kept.getCount() == 1);
    }

    @Test
    void burntTorchesSmoulderAtTheirTipAboutOneTimeInFive() {
        set(0, 1, 0, ModBlocks.BURNT_TORCH.get().m_49966_());
        set(5, 1, 0, facing(ModBlocks.BURNT_WALL_TORCH.get(), Direction.EAST));
        // Each call passes only (0,1,0) and 16, yet smoke from the wall torch at (5,1,0) is
        // recorded as well.
        for (int i = 0; i < 200; i++) level.animateTick(new BlockPos(0, 1, 0), 16);
        // The standing tip is at 0.5 1.7 0.5; the east-facing wall tip is shifted to 5.23 1.92
        // 0.5.
        long standing = level.happenings().stream().filter(h -> h.equals("particle minecraft:smoke 0.50 1.70 0.50")).count();
        long wall = level.happenings().stream().filter(h -> h.equals("particle minecraft:smoke 5.23 1.92 0.50")).count();
        // Every recorded happening is one of these two smoke particles.
        assertEquals(standing + wall, level.happenings().size());
        // One time in five over 200 ticks is about 40, and the 20 to 60 window allows for the
        // randomness.
        assertTrue(standing > 20 && standing < 60 && wall > 20 && wall < 60, standing + " " + wall);
    }

    @Test
    void lanternLightShinesItsLevelAndGoesOnceHeIsGone() {
        // With the player removed and no Lamplighter present, the light survives 19 ticks and is
        // gone on the 20th.
        player.m_146870_();
        BlockState light = ModBlocks.LANTERN_LIGHT.get().m_49966_();
        // Emission follows the LEVEL property: 12 by default, and 9 once LEVEL is 9.
        assertEquals(12, light.getLightEmission());
        assertEquals(9, light.m_61124_(LanternLightBlock.LEVEL, 9).getLightEmission());
        assertEquals(RenderShape.INVISIBLE, light.m_60734_().m_7514_(light));
        set(0, 5, 0, light);
        assertTrue(level.m_45772_(new AABB(new BlockPos(0, 5, 0))));
        tick(19);
        assertTrue(at(0, 5, 0).m_60713_(ModBlocks.LANTERN_LIGHT.get()));
        tick(1);
        assertTrue(at(0, 5, 0).m_60795_() && !at(0, 5, 0).m_60713_(ModBlocks.LANTERN_LIGHT.get()));

        // At night, with a Lamplighter 2.5 blocks away along x, the light is still there after 40
        // ticks. It is gone within 20 ticks of his removal.
        level.setDayTime(13000);
        set(10, 4, 0, light);
        var he = lamplighter(12.5, 1, 0.5);
        tick(40);
        assertTrue(at(10, 4, 0).m_60713_(ModBlocks.LANTERN_LIGHT.get()));
        he.m_146870_();
        tick(20);
        assertTrue(at(10, 4, 0).m_60795_() && !at(10, 4, 0).m_60713_(ModBlocks.LANTERN_LIGHT.get()));
    }
}
