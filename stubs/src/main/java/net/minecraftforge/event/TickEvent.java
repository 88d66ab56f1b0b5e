// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * Keeps no tick type or logical side, unlike Forge's TickEvent.
 */
public class TickEvent extends Event {
    public final TickEvent.Phase phase;

    protected TickEvent(Phase phase) { this.phase = phase; }

    public enum Phase { START, END }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(Level level, Phase phase) {
            super(phase);
            this.level = level;
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
