// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** The event type is read from the listener itself, as Forge does. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls each listener of the event's type until one cancels it; true when cancelled. */
    boolean post(Event event);
}
