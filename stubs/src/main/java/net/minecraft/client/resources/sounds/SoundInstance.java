// Stand-in for Minecraft's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource m_235150_() { return RandomSource.m_216327_(); }

    ResourceLocation getLocation();

    float getVolume();

    float getPitch();

    enum Attenuation { NONE, LINEAR }
}
