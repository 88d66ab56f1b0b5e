// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Built lazily and cached, unlike Minecraft, which makes every property combination in the
 * constructor.
 */
public final class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, Function<Map<Property<?>, Comparable<?>>, BlockState> lookup) {
        super(owner, values, lookup);
    }
}
