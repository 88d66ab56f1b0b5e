/*
 * Registers fourteen sound events through one helper that uses the same string as both the
 * registry name and the path of the event's resource location. Static fields initialise top to
 * bottom, so SOUNDS exists before the first reg call builds an entry. Each event is created lazily
 * when the sound registry fires.
 */
package net.zaltalio.lamplighter.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zaltalio.lamplighter.LamplighterMod;

/** All sound events for the mod. */
public final class ModSounds {
    private ModSounds() {}

    /**
     * Must stay declared above the sound fields; otherwise reg would run while SOUNDS is still
     * null and class initialisation would fail.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "lamplighter");

    private static RegistryObject<SoundEvent> reg(String name) {
        // Because one name feeds both the key and LamplighterMod.id, the two never diverge;
        // reusing a name makes DeferredRegister reject the duplicate.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(LamplighterMod.id(name)));
    }

    /**
     * Each line adds one entry, so adding a sound takes one call with a name unused in this list.
     */
    public static final RegistryObject<SoundEvent> CREAK     = reg("creak");
    public static final RegistryObject<SoundEvent> STEP      = reg("step");
    public static final RegistryObject<SoundEvent> BREATH    = reg("breath");
    public static final RegistryObject<SoundEvent> WHISPER   = reg("whisper");
    public static final RegistryObject<SoundEvent> SNUFF     = reg("snuff");
    public static final RegistryObject<SoundEvent> BELL      = reg("bell");
    public static final RegistryObject<SoundEvent> SCREAM    = reg("scream");
    public static final RegistryObject<SoundEvent> VANISH    = reg("vanish");
    public static final RegistryObject<SoundEvent> HEARTBEAT = reg("heartbeat");
    public static final RegistryObject<SoundEvent> AMBIENT   = reg("ambient");
    public static final RegistryObject<SoundEvent> STINGER   = reg("stinger");
    public static final RegistryObject<SoundEvent> KNOCK     = reg("knock");
    public static final RegistryObject<SoundEvent> BROADCAST = reg("broadcast");
    public static final RegistryObject<SoundEvent> STATIC    = reg("static");
}
