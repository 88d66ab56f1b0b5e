package net.zaltalio.lamplighter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

/** A dedicated server joins the haunt but none of the client's parts. */
class ServerLoadingTest {
    @Test
    void dedicatedServerLeavesClientPartsOut() {
        ModLoader.load(Dist.DEDICATED_SERVER);

        assertTrue(MinecraftForge.EVENT_BUS.listenerNames().stream().anyMatch(n -> n.startsWith("HauntEvents.onLevelTick")));
        assertTrue(MinecraftForge.EVENT_BUS.listenerNames().stream().noneMatch(n -> n.startsWith("ClientEffects")));
        assertTrue(ModLoader.renderers().isEmpty() && ModLoader.overlays().isEmpty());
    }
}
