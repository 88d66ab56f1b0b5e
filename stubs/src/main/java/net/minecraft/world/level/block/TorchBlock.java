// Stand-in for Minecraft's TorchBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No smoke or flame particles appear here.
 */
public class TorchBlock extends Block {
    protected final ParticleOptions flameParticle;

    public TorchBlock(BlockBehaviour.Properties properties, ParticleOptions flameParticle) {
        super(properties);
        this.flameParticle = flameParticle;
    }
}
