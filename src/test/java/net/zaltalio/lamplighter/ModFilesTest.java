/*
 * Loads the mod as a dedicated server and checks that the client-only wiring is left out. It also
 * runs every game test and matches resource files against the registries. For each lamplighter
 * block and item, and each registered sound, it checks the translation key, blockstate and model
 * JSON, textures, loot table and sound file on the classpath. It then checks the entity's
 * translation, animations, GUI textures and pack files. The json, exists and texturesOf helpers
 * read files through GeoModel.read and the class loader.
 */
package net.zaltalio.lamplighter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.gametest.framework.GameTestServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import software.bernie.geckolib.model.GeoModel;

/** On a dedicated server: the mod's game tests pass, and its files name each other and all it registers. */
class ModFilesTest {
    @Test
    void aDedicatedServerLeavesTheClientPartsOut() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        // No ClientEffects listener, renderer or overlay is present, because the DistExecutor
        // block in LamplighterMod did not run on this side.
        assertTrue(MinecraftForge.EVENT_BUS.listenerNames().stream().noneMatch(n -> n.startsWith("ClientEffects")));
        assertTrue(ModLoader.renderers().isEmpty() && ModLoader.overlays().isEmpty());
    }

    @Test
    void gameTestsAllPass() {
        // The returned list is expected to be empty; any entry in it fails the test.
        assertEquals(java.util.List.of(), GameTestServer.runAll());
    }

    /**
     * Reads an asset as JSON by its path in the mod's namespace, so "sounds.json" is read as
     * lamplighter:sounds.json.
     */
    private static JsonObject json(String path) { return GeoModel.read(LamplighterMod.id(path)).getAsJsonObject(); }

    private static void exists(String path) {
        // The path is also the failure message, so it names the missing file.
        assertNotNull(ModFilesTest.class.getClassLoader().getResource(path), path);
    }

    private static void texturesOf(JsonObject model) {
        // A value such as "lamplighter:block/x" maps to assets/lamplighter/textures/block/x.png. A
        // model with no textures object is skipped.
        if (model.has("textures")) model.getAsJsonObject("textures").entrySet().forEach(t -> exists(
                "assets/lamplighter/textures/" + t.getValue().getAsString().replace("lamplighter:", "") + ".png"));
    }

    @Test
    void everyBlockItemSoundAndTextureHasItsFiles() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        JsonObject lang = json("lang/en_us.json"), sounds = json("sounds.json");
        ForgeRegistries.BLOCKS.entries().forEach((id, block) -> {
            // Vanilla blocks share the registry, so only this mod's namespace is checked.
            if (!id.getNamespace().equals("lamplighter")) return;
            assertTrue(lang.has("block.lamplighter." + id.getPath()), id.toString());
            for (JsonElement variant : json("blockstates/" + id.getPath() + ".json").getAsJsonObject("variants").asMap().values()) {
                String model = variant.getAsJsonObject().get("model").getAsString();
                // substring(12) drops the 12-character "lamplighter:" prefix; only models in this
                // namespace have their textures checked.
                if (model.startsWith("lamplighter:")) texturesOf(json("models/" + model.substring(12) + ".json"));
            }
            ResourceLocation loot = block.getLootTable();
            // A null loot table means no loot file is looked for.
            if (loot != null) exists("data/lamplighter/loot_tables/" + loot.getPath() + ".json");
        });
        ForgeRegistries.ITEMS.entries().keySet().stream().filter(id -> id.getNamespace().equals("lamplighter")).forEach(id -> {
            // A block item can use its block's translation key instead of an item key.
            assertTrue(lang.has("item.lamplighter." + id.getPath()) || lang.has("block.lamplighter." + id.getPath()), id.toString());
            texturesOf(json("models/item/" + id.getPath() + ".json"));
        });
        ForgeRegistries.SOUND_EVENTS.entries().keySet().forEach(id -> {
            // The first entry under the sound's path in sounds.json must be lamplighter:<path>,
            // and the matching .ogg file must exist.
            assertEquals("lamplighter:" + id.getPath(), sounds.getAsJsonObject(id.getPath()).getAsJsonArray("sounds").get(0).getAsString());
            exists("assets/lamplighter/sounds/" + id.getPath() + ".ogg");
        });
        assertTrue(lang.has("entity.lamplighter.lamplighter"));
        JsonObject animations = json("animations/entity/lamplighter.animation.json").getAsJsonObject("animations");
        // These must match the controller ids the client test reads, for example
        // animation.lamplighter.idle.
        for (String name : new String[] {"idle", "walk", "watched", "lunge", "peek", "flame"}) {
            assertTrue(animations.has("animation.lamplighter." + name), name);
        }
        for (String gui : new String[] {"jumpscare", "vignette", "static", "scanlines"}) exists("assets/lamplighter/textures/gui/" + gui + ".png");
        exists("assets/lamplighter/textures/entity/lamplighter_glowmask.png");
        exists("META-INF/mods.toml");
        exists("pack.mcmeta");
        exists("data/lamplighter/structures/empty.nbt");
    }
}
