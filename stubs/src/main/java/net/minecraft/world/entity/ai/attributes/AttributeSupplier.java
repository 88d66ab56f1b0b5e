// Stand-in for Minecraft's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public double getValue(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    @Override public String toString() { return values.toString(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public AttributeSupplier.Builder m_22268_(Attribute attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /**
         * Unlike Minecraft's builder, building here freezes nothing; later m_22268_ calls still
         * work.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
