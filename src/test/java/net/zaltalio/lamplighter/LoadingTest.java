/*
 * Loads the mod as a client and checks that each registration in LamplighterMod took effect. It
 * covers registry entries under the mod's ids, the entity's attribute, the sound's location, both
 * config files in order, Forge-bus listeners, the client renderer and overlay, and the
 * creative-tab contents.
 */
package net.zaltalio.lamplighter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.zaltalio.lamplighter.registry.*;

/** The host loads the mod as a single-player client and everything gets joined once. */
class LoadingTest {
    @Test
    void clientLoadRegistersEveryPart() {
        ModLoader.load(Dist.CLIENT);

        assertEquals(ModBlocks.BURNT_WALL_TORCH.get(), ForgeRegistries.BLOCKS.getValue(LamplighterMod.id("burnt_wall_torch")));
        assertEquals(ModItems.SPAWN_EGG.get(), ForgeRegistries.ITEMS.getValue(LamplighterMod.id("lamplighter_spawn_egg")));
        // The f_22276_ attribute reading 100.0 shows that the registerAttributes listener ran.
        assertEquals(100.0, ModEntities.LAMPLIGHTER.get().getAttributes().getValue(Attributes.f_22276_));
        assertEquals(LamplighterMod.id("static"), ModSounds.STATIC.get().getLocation());
        // The common config is registered before the client one, so the file names come in that
        // order.
        assertEquals(List.of("lamplighter-common.toml", "lamplighter-client.toml"),
                ModLoadingContext.get().getConfigs().stream().map(c -> c.getFileName()).toList());
        List<String> forgeBus = MinecraftForge.EVENT_BUS.listenerNames();
        // The listener is counted, not just found, so a duplicate registration would fail the
        // test.
        assertEquals(1, forgeBus.stream().filter(n -> n.startsWith("ClientEffects.onClientTick")).count());
        assertTrue(forgeBus.contains("HauntEvents.onSleep(PlayerSleepInBedEvent)"));
        assertTrue(ModLoader.renderers().containsKey(ModEntities.LAMPLIGHTER.get()));
        assertTrue(ModLoader.overlays().containsKey(LamplighterMod.id("lamplighter")));
        // Each tab holds exactly one of the mod's items, placed there by addToTabs.
        assertEquals(List.of(ModItems.SPAWN_EGG.get()), ModLoader.tabs().get(CreativeModeTabs.f_256731_));
        assertEquals(List.of(ModItems.BURNT_TORCH.get()), ModLoader.tabs().get(CreativeModeTabs.f_256791_));
        assertEquals(List.of(ModItems.EMBER.get()), ModLoader.tabs().get(CreativeModeTabs.f_256968_));
    }
}
