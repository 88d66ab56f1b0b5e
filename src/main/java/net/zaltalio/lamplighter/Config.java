/*
 * Declares the mod's Forge config specs as static fields, all filled once in the static block. The
 * four gameplay values go into COMMON_SPEC and the three effect switches into CLIENT_SPEC, each
 * built from its own ForgeConfigSpec.Builder. Each value handle is defined on its builder before
 * that builder's build() call, so it belongs to the spec built from it. ClientEffects reads
 * HEARTBEAT, VIGNETTE and PERF_LOG through get() at the moment it needs them, so each check uses
 * the current setting.
 */
package net.zaltalio.lamplighter;

import net.minecraftforge.common.ForgeConfigSpec;
import net.zaltalio.lamplighter.haunt.Stage;

/** Common gameplay config and client-only effect config. */
public final class Config {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final ForgeConfigSpec CLIENT_SPEC;

    public static final ForgeConfigSpec.IntValue SCARE_LEVEL;
    public static final ForgeConfigSpec.DoubleValue SPAWN_CHANCE;
    public static final ForgeConfigSpec.BooleanValue FAKE_CHAT;
    public static final ForgeConfigSpec.BooleanValue BLOCK_SLEEP;
    public static final ForgeConfigSpec.BooleanValue HEARTBEAT;
    public static final ForgeConfigSpec.BooleanValue VIGNETTE;
    public static final ForgeConfigSpec.BooleanValue PERF_LOG;

    static {
        ForgeConfigSpec.Builder common = new ForgeConfigSpec.Builder();
        // Kept between Stage.MIN and Stage.MAX with a default of 5; the strings passed to
        // comment() become the text attached to this entry.
        SCARE_LEVEL = common.comment(
                "How scary the Lamplighter is, 1 to 5. Each night he gets bolder until he reaches this level.",
                "1 Campfire story: only far away, gone when you look at him.",
                "2 Uneasy: snuffs out torches, fake chat messages.",
                "3 Hunted: walks when you don't look, blows out your light (darkness, no damage).",
                "4 Terror: jumpscare when he catches you, breaks lanterns.",
                "5 Lights out: real damage, shows up in caves during the day.")
                .defineInRange("scareLevel", 5, Stage.MIN, Stage.MAX);
        // Kept between 0.0 and 1.0, with a default of 0.08.
        SPAWN_CHANCE = common.comment("Chance per 2 seconds at night that he shows up when he is not around yet.")
                .defineInRange("spawnChance", 0.08, 0.0, 1.0);
        FAKE_CHAT = common.comment("Fake chat messages from Elias.").define("fakeChat", true);
        BLOCK_SLEEP = common.comment("From level 3 he can stop you from sleeping through the night.")
                .define("blockSleep", true);
        // Built only after all four common values are defined on this builder; a value defined
        // after this call would not be part of COMMON_SPEC.
        COMMON_SPEC = common.build();

        // A second builder, so the effect switches end up in CLIENT_SPEC and not in the gameplay
        // spec.
        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        HEARTBEAT = client.comment("Heartbeat when he is close.").define("heartbeat", true);
        VIGNETTE = client.comment("Screen edges go dark when he is close.").define("darkVignette", true);
        // ClientEffects logs every PERF_LOG_TICKS = 200 client ticks, which is ten seconds at 20
        // ticks per second.
        PERF_LOG = client.comment("Write the frame rate to the log every 10 seconds.").define("perfLog", true);
        CLIENT_SPEC = client.build();
    }

    private Config() {}
}
