// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S any;

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.factory = factory;
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        properties.forEach(p -> first.put(p, p.getPossibleValues().get(0)));
        this.any = state(first);
    }

    private S state(Map<Property<?>, Comparable<?>> values) {
        S state = states.get(values);
        if (state == null) {
            state = factory.create(owner, values, this::state);
            states.put(values, state);
        }
        return state;
    }

    public S m_61090_() { return any; }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, Function<Map<Property<?>, Comparable<?>>, S> lookup);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public StateDefinition.Builder<O, S> m_61104_(Property<?>... added) {
            // Adds without the duplicate or name checks that Minecraft's builder makes.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
