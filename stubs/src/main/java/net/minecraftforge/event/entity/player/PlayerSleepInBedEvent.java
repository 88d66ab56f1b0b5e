// Stand-in for Forge's PlayerSleepInBedEvent: a set result refuses sleep.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private Player.BedSleepingProblem result;

    /**
     * The bed position is dropped.
     */
    public PlayerSleepInBedEvent(Player player, BlockPos pos) { super(player); }

    public void setResult(Player.BedSleepingProblem result) { this.result = result; }

    public Player.BedSleepingProblem getResultStatus() { return result; }
}
