// Stand-in for Minecraft's SimpleParticleType.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;

    SimpleParticleType(String name) { this.name = name; }

    @Override public String toString() { return "minecraft:" + name; }
}
