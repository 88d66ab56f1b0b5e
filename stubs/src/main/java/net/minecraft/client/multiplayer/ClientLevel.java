// Stand-in for Minecraft's ClientLevel: shows its server level's blocks, entities and time.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel shown) {
        super(shown.m_46472_(), true, RandomSource.create(shown.f_46441_.m_188505_()), worldOf(shown));
    }
}
