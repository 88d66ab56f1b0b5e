// Stand-in for Minecraft's SoundManager: keeps what was played and ticks the tickable sounds until they stop.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.*;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<TickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        if (sound instanceof TickableSoundInstance tickable) playing.add(tickable);
    }

    public void tick() {
        playing.removeIf(TickableSoundInstance::m_7801_);
        playing.forEach(TickableSoundInstance::m_7788_);
    }

    public List<SoundInstance> played() { return played; }

    public List<TickableSoundInstance> playing() { return playing; }
}
