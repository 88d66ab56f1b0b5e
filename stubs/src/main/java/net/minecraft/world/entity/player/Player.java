// Stand-in for Minecraft's Player: keeps the chat messages it is sent.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities m_150110_() { return abilities; }

    @Override public void m_213846_(Component message) { messages.add(message); }

    public List<Component> messages() { return messages; }

    /**
     * Fixed at 1.62 for every pose; Minecraft lowers a crouching or swimming player's eyes.
     */
    @Override protected float m_6431_(Pose pose, EntityDimensions dimensions) { return 1.62F; }

    /** Tries a bed: Forge's sleep event decides; null means the player sleeps. */
    public BedSleepingProblem startSleepInBed(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, pos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResultStatus();
    }

    public enum BedSleepingProblem {
        NOT_SAFE
    }
}
