/*
 * Plays a non-positional ambient sound whose level tracks ClientEffects.closeness(), easing toward
 * a target on every tick and ending itself after a stretch of sustained quiet.
 */
package net.zaltalio.lamplighter.client;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.zaltalio.lamplighter.registry.ModSounds;

public class DreadAmbientSound extends AbstractTickableSoundInstance {

    private static final int QUIET_TICKS_BEFORE_STOP = 40;

    private int quietTicks;

    public DreadAmbientSound() {
        super(ModSounds.AMBIENT.get(), SoundSource.AMBIENT, SoundInstance.m_235150_());
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.01F;
        this.f_119582_ = true;
        this.f_119580_ = SoundInstance.Attenuation.NONE;
    }

    @Override
    public void m_7788_() {
        float closeness = ClientEffects.closeness();
        // Any closeness above 0.01 gets a floor of 0.25: a closeness of 0.3 gives a target of
        // 0.55, and 0.8 caps at 1.0.
        float target = closeness > 0.01F ? Math.min(1.0F, 0.25F + closeness) : 0.0F;
        // Ease the volume toward the target; stop once it has stayed near silent for a while
        this.f_119573_ += (target - this.f_119573_) * 0.03F;
        if (closeness <= 0.01F && this.f_119573_ < 0.02F) {
            // The counter resets whenever either check fails, so the sound stops only after 41
            // consecutive quiet ticks.
            if (++this.quietTicks > QUIET_TICKS_BEFORE_STOP) {
                m_119609_();
            }
        } else {
            this.quietTicks = 0;
        }
    }
}
