/*
 * Holds the mod's block registry under the "lamplighter" namespace and three block entries, each
 * built by a supplier only when the registry fires. The two burnt torch blocks copy the properties
 * of existing vanilla blocks, and the wall variant points its loot at the standing one. The light
 * carrier block is built from fresh properties, and its brightness is computed per state.
 */
package net.zaltalio.lamplighter.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zaltalio.lamplighter.block.BurntTorchBlock;
import net.zaltalio.lamplighter.block.BurntWallTorchBlock;
import net.zaltalio.lamplighter.block.LanternLightBlock;

public final class ModBlocks {
    /**
     * Never instantiated; the class only carries static registry fields.
     */
    private ModBlocks() {}

    /**
     * Entries here exist as suppliers until this register is attached and the block registry event
     * runs, so calling get() on a field earlier fails.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "lamplighter");

    /** Spent wall/standing torches — resembles torches but provides no light. */
    public static final RegistryObject<Block> BURNT_TORCH = BLOCKS.register("burnt_torch",
            () -> new BurntTorchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50081_).m_60953_(s -> 0)));
    /**
     * lootFrom takes the RegistryObject rather than the block, so the standing torch is looked up
     * lazily and both variants yield the same drop.
     */
    public static final RegistryObject<Block> BURNT_WALL_TORCH = BLOCKS.register("burnt_wall_torch",
            () -> new BurntWallTorchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50082_).m_60953_(s -> 0)
                    .lootFrom(BURNT_TORCH)));

    /** Light carrier block without collision or loot; its brightness follows its {@code LEVEL} state. */
    public static final RegistryObject<LanternLightBlock> LANTERN_LIGHT = BLOCKS.register("lantern_light",
            () -> new LanternLightBlock(BlockBehaviour.Properties.m_284310_()
                    .m_280170_().m_60910_().m_222994_().m_60996_()
                    .m_278166_(PushReaction.DESTROY)
                    .m_60953_(s -> s.m_61143_(LanternLightBlock.LEVEL))));
}
