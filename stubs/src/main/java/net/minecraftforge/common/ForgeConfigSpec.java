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

        /**
         * Comment text is dropped; Forge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }

        public Builder comment(String... comment) { return this; }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec.BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        /**
         * The range is ignored; Forge uses it to correct values out of range.
         */
        public ForgeConfigSpec.IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue));
        }

        public ForgeConfigSpec.DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Never throws; Forge throws when a value is read before the config is loaded.
         */
        @Override public T get() { return value; }

        public void set(T value) { this.value = value; }

        public String getPath() { return path; }

        public T getDefault() { return defaultValue; }

        @Override public String toString() { return path + " = " + value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue) { super(path, defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue) { super(path, defaultValue); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue) { super(path, defaultValue); }
    }
}
