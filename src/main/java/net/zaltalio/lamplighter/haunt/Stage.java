package net.zaltalio.lamplighter.haunt;

/**
 * Escalation ladder. {@code nights} comes from the saved night counter, so a fresh world
 * always starts kind no matter what the scare-level ceiling is at.
 */
public final class Stage {

    public static final int MIN = 1;
    public static final int MAX = 5;

    public static int of(int scareLevel, int nights) {
        // The scare level is clamped to 1..5 first, then nights + 1 is capped by it, e.g. level 9
        // with 2 nights gives 3, and level 0 always gives 1.
        int ceiling = Math.max(MIN, Math.min(MAX, scareLevel));
        return Math.max(MIN, Math.min(ceiling, nights + 1));
    }

    private Stage() {
    }
}
