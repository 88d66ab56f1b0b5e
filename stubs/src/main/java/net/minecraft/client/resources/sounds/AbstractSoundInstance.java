// Stand-in for Minecraft's AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected float f_119573_ = 1.0F;
    protected float pitch = 1.0F;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    protected boolean f_119582_;

    /**
     * Source and random are ignored here, whereas the game's instance keeps both.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
    }

    @Override public ResourceLocation getLocation() { return sound.getLocation(); }

    @Override public float getVolume() { return f_119573_; }

    @Override public float getPitch() { return pitch; }

    @Override public String toString() { return String.format("%s volume %.2f pitch %.2f", sound, f_119573_, pitch); }
}
