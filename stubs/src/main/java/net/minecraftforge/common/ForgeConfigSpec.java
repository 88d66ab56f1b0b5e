// Stand-in for Forge's ForgeConfigSpec: values hold their default until set.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = {};

        public Builder comment(String comment) { return comment(new String[] {comment}); }

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = new String[] {};
            return value;
        }

        public ForgeConfigSpec.BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, comment));
        }

        public ForgeConfigSpec.IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, comment));
        }

        public ForgeConfigSpec.DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, comment));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final String[] comment;
        private T value;

        ConfigValue(String path, T defaultValue, String[] comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.value = defaultValue;
        }

        @Override public T get() { return value; }

        public void set(T value) { this.value = value; }

        public String getPath() { return path; }

        public T getDefault() { return defaultValue; }

        public String[] getComment() { return comment; }

        @Override public String toString() { return path + " = " + value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue, String[] comment) { super(path, defaultValue, comment); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue, String[] comment) { super(path, defaultValue, comment); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue, String[] comment) { super(path, defaultValue, comment); }
    }
}
