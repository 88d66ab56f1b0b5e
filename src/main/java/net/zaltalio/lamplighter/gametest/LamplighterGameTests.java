/*
 * Game tests that run Snuffer on one block in the empty template and then check what replaced it.
 * They also check that a burnt torch can be relit, that a stray lantern light goes away, and that
 * a manual lamplighter puts lantern light above himself. Positions are written relative to the
 * test and converted before Snuffer sees them, because Snuffer scans the level around an absolute
 * center.
 */
package net.zaltalio.lamplighter.gametest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.haunt.Snuffer;
import net.zaltalio.lamplighter.registry.ModBlocks;
import net.zaltalio.lamplighter.registry.ModEntities;

@GameTestHolder("lamplighter")
@PrefixGameTestTemplate(false)
public final class LamplighterGameTests {

    /**
     * Template name that every test here uses.
     */
    private static final String EMPTY = "empty";

    @GameTest(m_177046_ = EMPTY)
    public static void snuffTurnsTorchIntoBurntTorch(GameTestHelper helper) {
        BlockPos torch = new BlockPos(2, 1, 2);
        helper.m_177245_(torch, Blocks.f_50081_);

        // With radius 3 Snuffer scans x and z from -3 to +3 and y from -2 to +3 around the center
        // (3 / 2 - 1 = 0, so -2; 3 / 2 + 2 = 3). That area holds only this torch, so the max of 10
        // is never reached, and false keeps lanterns out of the scan.
        int n = Snuffer.snuff(helper.m_177100_(), helper.m_177449_(torch), 3, 10, false);

        // The count includes only blocks that were actually replaced, so 1 means the torch was
        // both found and changed.
        helper.m_246336_(n == 1, "expected 1 light out, got " + n);
        helper.m_177208_(ModBlocks.BURNT_TORCH.get(), torch);
        helper.m_177412_();
    }

    @GameTest(m_177046_ = EMPTY)
    public static void wallTorchKeepsItsFacing(GameTestHelper helper) {
        // torch hangs on the north face of the block at (2,1,3)
        helper.m_177245_(new BlockPos(2, 1, 3), Blocks.f_50069_);
        BlockPos torch = new BlockPos(2, 1, 2);
        // burntFor copies WallTorchBlock.f_58119_ from the old state, so the NORTH set here must
        // survive the swap.
        helper.m_177252_(torch, Blocks.f_50082_.m_49966_()
                .m_61124_(WallTorchBlock.f_58119_, Direction.NORTH));

        Snuffer.snuff(helper.m_177100_(), helper.m_177449_(torch), 3, 10, false);

        // Checks the block and its facing in one predicate, so losing either one fails the test.
        helper.m_177357_(torch, s -> s.m_60713_(ModBlocks.BURNT_WALL_TORCH.get())
                && s.m_61143_(WallTorchBlock.f_58119_) == Direction.NORTH, () -> "wall torch not burnt or facing lost");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = EMPTY)
    public static void lanternsOnlyGoWhenAllowed(GameTestHelper helper) {
        BlockPos lantern = new BlockPos(2, 1, 2);
        helper.m_177245_(lantern, Blocks.f_50681_);

        // With lanterns false, burntFor returns null for this block, so nothing may change.
        Snuffer.snuff(helper.m_177100_(), helper.m_177449_(lantern), 3, 10, false);
        helper.m_177208_(Blocks.f_50681_, lantern);

        // With lanterns true, burntFor returns the default state of Blocks.f_50016_, and snuff
        // takes its m_46961_ branch instead of setting the block.
        Snuffer.snuff(helper.m_177100_(), helper.m_177449_(lantern), 3, 10, true);
        helper.m_177208_(Blocks.f_50016_, lantern);
        helper.m_177412_();
    }

    @GameTest(m_177046_ = EMPTY)
    public static void flintAndSteelRelightsBurntTorch(GameTestHelper helper) {
        BlockPos torch = new BlockPos(2, 1, 2);
        helper.m_177245_(torch, ModBlocks.BURNT_TORCH.get());

        Player player = helper.m_177368_();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        BlockPos abs = helper.m_177449_(torch);
        BlockState state = helper.m_177232_(torch);
        // Calls the block state's use method directly with the mock player's main hand, aimed at
        // the UP face of the absolute position.
        state.m_60664_(helper.m_177100_(), player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(abs), Direction.UP, abs, false));

        // Relighting must give back the same block that the first test starts from.
        helper.m_177208_(Blocks.f_50081_, torch);
        helper.m_177412_();
    }

    @GameTest(m_177046_ = EMPTY, m_177042_ = 80)
    public static void strayLanternLightRemovesItself(GameTestHelper helper) {
        BlockPos light = new BlockPos(2, 2, 2);            // invisible light with no lantern under it
        helper.m_177245_(light, ModBlocks.LANTERN_LIGHT.get());
        // No solid block sits under the light, so the lantern light block must remove itself; this
        // wait is the only success path, so no separate success call follows.
        helper.m_177382_(Blocks.f_50016_, light);
    }

    @GameTest(m_177046_ = EMPTY, m_177042_ = 60)
    public static void hisLanternLightsUpTheAir(GameTestHelper helper) {
        LamplighterEntity entity = helper.m_177176_(ModEntities.LAMPLIGHTER.get(), new BlockPos(2, 1, 2));
        // Spawned at relative y 1, so the check below looks two and three blocks above his feet.
        entity.setManual(true);

        // Retried until the assertion passes or the 60-tick allowance in the annotation runs out.
        helper.m_177361_(() -> {
            boolean lit = false;
            for (int dy = 3; dy <= 4; dy++) {              // 2-3 blocks above his feet
                // |= keeps lit true once either height holds a LANTERN_LIGHT.
                lit |= helper.m_177232_(new BlockPos(2, dy, 2)).m_60713_(ModBlocks.LANTERN_LIGHT.get());
            }
            helper.m_246336_(lit, "no lantern light above him");
        });
    }

    private LamplighterGameTests() {
    }
}
