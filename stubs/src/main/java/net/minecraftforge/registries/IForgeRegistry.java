// Stand-in for Forge's IForgeRegistry: ids to values and back.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final String name;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    IForgeRegistry(String name) { this.name = name; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate " + name + " " + id);
        keys.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }

    /**
     * An unknown id gives null here, unlike Forge's block and item registries, which give their
     * default value, air.
     */
    public T getValue(ResourceLocation id) { return values.get(id); }

    public Map<ResourceLocation, T> entries() { return values; }

    @Override public String toString() { return name; }
}
