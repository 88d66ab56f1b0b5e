// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
}
