// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /**
     * Returns the property shape even with collision off, where Minecraft returns an empty shape;
     * a torch here reports its part shape.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.shape;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** The loot table id, taken from the block named by lootFrom if set; null with noLootTable. */
    public ResourceLocation getLootTable() {
        // Minecraft gives the empty loot table id instead of null.
        if (properties.noLootTable) return null;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(properties.lootFrom == null ? (Block) this : properties.lootFrom.get());
        return new ResourceLocation(id.getNamespace(), "blocks/" + id.getPath());
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        boolean liquid;
        boolean noLootTable;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        Supplier<? extends Block> lootFrom;
        VoxelShape shape = Shapes.block();
        final Set<TagKey<Block>> tags = new HashSet<>();

        public static BlockBehaviour.Properties m_284310_() {
            return new Properties();
        }

        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties, copy = new Properties();
            copy.hasCollision = from.hasCollision;
            copy.isAir = from.isAir;
            copy.liquid = from.liquid;
            copy.noLootTable = from.noLootTable;
            copy.lightEmission = from.lightEmission;
            copy.shape = from.shape;
            return copy;
        }

        public BlockBehaviour.Properties m_222994_() { noLootTable = true; return this; }

        /**
         * The push reaction is dropped, not stored.
         */
        public BlockBehaviour.Properties m_278166_(PushReaction reaction) { return this; }

        public BlockBehaviour.Properties m_280170_() { return this; }

        public BlockBehaviour.Properties m_60910_() { hasCollision = false; return this; }

        public BlockBehaviour.Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }

        public BlockBehaviour.Properties m_60996_() { isAir = true; return this; }

        public BlockBehaviour.Properties lootFrom(Supplier<? extends Block> block) { lootFrom = block; return this; }

        public BlockBehaviour.Properties liquid() { liquid = true; return this; }

        public BlockBehaviour.Properties shape(VoxelShape shape) { this.shape = shape; return this; }

        /**
         * Minecraft has no such property; its block tags come from data packs.
         */
        public BlockBehaviour.Properties tag(TagKey<Block> tag) { tags.add(tag); return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values, Function<Map<Property<?>, Comparable<?>>, BlockState> lookup) {
            super(owner, values, lookup);
        }

        private Properties properties() { return owner.properties; }

        public boolean m_204336_(TagKey<Block> tag) { return properties().tags.contains(tag); }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_((BlockState) this, level, hit.getBlockPos(), player, hand, hit);
        }

        public boolean m_60713_(Block block) { return owner == block; }

        public Block m_60734_() { return owner; }

        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            // The face is ignored: only a full-cube collision shape counts, while Minecraft tests
            // the given face.
            return owner.m_5940_((BlockState) this, level, pos, CollisionContext.empty()).isFullCube();
        }

        public boolean m_60795_() { return properties().isAir; }

        public boolean blocksMotion() { return properties().hasCollision && !properties().isAir; }

        public int getLightEmission() { return properties().lightEmission.applyAsInt((BlockState) this); }

        public FluidState getFluidState() { return properties().liquid ? FluidState.WATER : FluidState.EMPTY; }
    }
}
