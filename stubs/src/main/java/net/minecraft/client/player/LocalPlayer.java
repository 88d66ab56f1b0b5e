// Stand-in for Minecraft's LocalPlayer: stands where its server player stands.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    public void follow(Player player) {
        m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.getXRot());
    }
}
