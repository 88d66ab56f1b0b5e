// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128350_(String key, float value) { values.put(key, value); }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void put(String key, CompoundTag value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /**
     * These getters return a value only when the exact type was stored, else 0; Minecraft's
     * converts any numeric tag, such as a long read with getInt.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer v ? v : 0; }

    public long m_128454_(String key) { return values.get(key) instanceof Long v ? v : 0L; }

    public float m_128457_(String key) { return values.get(key) instanceof Float v ? v : 0F; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean v && v; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag v ? v : new CompoundTag();
    }
}
