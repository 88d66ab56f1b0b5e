// Stand-in for Minecraft's Blocks: the blocks the mod and its world use.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Plain Block, so its render shape is MODEL, not AirBlock's INVISIBLE as in Minecraft.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().m_60996_().m_222994_().shape(Shapes.m_83040_())));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_()));
    public static final Block GLASS = register("glass", new Block(Properties.m_284310_().tag(Tags.Blocks.GLASS)));
    public static final Block GLASS_PANE = register("glass_pane", new Block(Properties.m_284310_().shape(Shapes.PART).tag(Tags.Blocks.GLASS_PANES)));
    /**
     * Plain Block with no level property, not Minecraft's LiquidBlock.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().m_60910_().liquid().m_222994_().shape(Shapes.m_83040_())));
    public static final Block f_50081_ = register("torch", new TorchBlock(torch(14), ParticleTypes.f_123762_));
    public static final Block f_50082_ = register("wall_torch", new WallTorchBlock(torch(14).lootFrom(() -> Blocks.f_50081_), ParticleTypes.f_123762_));
    /**
     * Same particle as the plain torch; Minecraft gives soul torches a soul flame particle.
     */
    public static final Block f_50139_ = register("soul_torch", new TorchBlock(torch(10), ParticleTypes.f_123762_));
    public static final Block f_50140_ = register("soul_wall_torch", new WallTorchBlock(torch(10).lootFrom(() -> Blocks.f_50139_), ParticleTypes.f_123762_));
    public static final Block f_50143_ = register("carved_pumpkin", new CarvedPumpkinBlock(Properties.m_284310_()));
    public static final Block f_50144_ = register("jack_o_lantern", new CarvedPumpkinBlock(Properties.m_284310_().m_60953_(s -> 15)));
    public static final Block f_50681_ = register("lantern", new Block(Properties.m_284310_().shape(Shapes.PART).m_60953_(s -> 15)));
    public static final Block f_50682_ = register("soul_lantern", new Block(Properties.m_284310_().shape(Shapes.PART).m_60953_(s -> 10)));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(Properties.m_284310_().shape(Shapes.PART)
            .m_60953_(s -> s.m_61143_(CampfireBlock.f_51227_) ? 15 : 0)));

    private static Properties torch(int light) {
        return Properties.m_284310_().m_60910_().shape(Shapes.PART).m_60953_(s -> light);
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
