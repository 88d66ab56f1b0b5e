package net.zaltalio.lamplighter.haunt;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * Fake multiplayer chat: system messages sent to one player that read like another
 * player joining, leaving or talking.
 */
public final class FakeChat {

    private static final String NAME = "Elias";

    private static final String[] LINES = {
            "Lights out.",
            "I can see your light from here.",
            "don't look away",
            "Give it to me.",
            "Nobody gets lost on my watch.",
            "It's so dark down here.",
            "one more",
            "Why do you keep lighting them?",
            "I'm right here.",
            "turn around",
    };

    /** A yellow system message that reads like a real join message. */
    public static void joined(Player player) {
        // Only the given player receives this text; nobody actually joins.
        player.m_213846_(Component.m_237113_(NAME + " joined the game").m_130940_(ChatFormatting.YELLOW));
    }

    public static void left(Player player) {
        player.m_213846_(Component.m_237113_(NAME + " left the game").m_130940_(ChatFormatting.YELLOW));
    }

    public static void say(Player player, String message) {
        // The angle-bracket name prefix and no colour copy the look of an ordinary player chat
        // line.
        player.m_213846_(Component.m_237113_("<" + NAME + "> " + message));
    }

    public static void whisper(Player player, RandomSource random) {
        // Every line has the same chance; the index is drawn against LINES.length.
        say(player, LINES[random.m_188503_(LINES.length)]);
    }

    private FakeChat() {
    }
}
