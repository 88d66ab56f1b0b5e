// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private boolean spectator;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    /**
     * Returns a plain flag; Minecraft checks the game mode.
     */
    @Override public boolean m_5833_() { return spectator; }
}
