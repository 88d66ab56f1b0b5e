// Stand-in for Minecraft's DimensionDataStorage: saved data by name, loaded from and saved to one CompoundTag instead of files.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final CompoundTag saved;

    public DimensionDataStorage(CompoundTag saved) { this.saved = saved; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.m_128441_(n) ? loader.apply(saved.getCompound(n)) : factory.get());
    }

    public CompoundTag save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                saved.put(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
        return saved;
    }
}
