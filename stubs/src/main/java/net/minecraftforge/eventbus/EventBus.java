// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.event.IModBusEvent;

public class EventBus implements IEventBus {
    private final boolean modBus;
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(Class<?> type, Consumer<Event> call, String name) {}

    public EventBus(boolean modBus) { this.modBus = modBus; }

    @Override public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        for (Method method : owner.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException(method + " must take exactly one Event");
            }
            add(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(isClass ? null : target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, owner.getSimpleName() + "." + method.getName());
        }
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Can't read the event type of " + listener);
        add(type, event -> listener.accept((T) event), "listener");
    }

    private void add(Class<?> type, Consumer<Event> call, String name) {
        if (modBus && !IModBusEvent.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("The mod bus only takes IModBusEvent listeners, not " + type.getName());
        }
        listeners.add(new Listener(type, call, name + "(" + type.getName().replaceAll(".*\\.", "") + ")"));
    }

    @Override public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // A cancel skips every later listener, with no receiveCanceled or priority choice as
            // in Forge's SubscribeEvent.
            if (listener.type().isInstance(event) && !event.isCanceled()) listener.call().accept(event);
        }
        return event.isCanceled();
    }

    /**
     * Not in Forge; names each listener as Class.method(EventType).
     */
    public List<String> listenerNames() {
        return listeners.stream().map(Listener::name).toList();
    }
}
