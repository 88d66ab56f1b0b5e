// Stand-in for Minecraft's MobEffectInstance: an effect that lasts its duration in ticks.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    /** One tick less; true while the effect lasts. */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return effect + " " + (amplifier + 1) + " for " + duration + " ticks"; }
}
