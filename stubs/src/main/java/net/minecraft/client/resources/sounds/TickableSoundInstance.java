// Stand-in for Minecraft's TickableSoundInstance.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    void m_7788_();

    boolean m_7801_();
}
