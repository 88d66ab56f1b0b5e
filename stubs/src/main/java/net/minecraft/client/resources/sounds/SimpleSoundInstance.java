// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;

public class SimpleSoundInstance extends AbstractSoundInstance {
    private SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
        super(sound, SoundSource.MASTER, SoundInstance.m_235150_());
        this.f_119573_ = volume;
        this.pitch = pitch;
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119582_ = true;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, volume, pitch);
    }
}
