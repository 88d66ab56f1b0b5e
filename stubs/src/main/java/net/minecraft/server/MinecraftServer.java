// Stand-in for Minecraft's MinecraftServer: one overworld, a seed, and the overworld's saved data, which a new server can load from (a world reload).
package net.minecraft.server;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(long seed) {
        this(seed, new CompoundTag());
    }

    public MinecraftServer(long seed, CompoundTag savedData) {
        this.overworld = new ServerLevel(this, Level.f_46428_, seed, new DimensionDataStorage(savedData));
    }

    public final ServerLevel m_129783_() { return overworld; }

    public void tick() { overworld.tick(); }

    public CompoundTag save() { return overworld.m_8895_().save(); }
}
