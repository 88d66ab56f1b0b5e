// Stand-in for GeckoLib's RawAnimation: the animations to play, in order.
package software.bernie.geckolib.core.animation;

import java.util.*;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String animation) {
        stages.add(animation + " (loop)");
        return this;
    }

    public RawAnimation thenPlayAndHold(String animation) {
        stages.add(animation + " (hold)");
        return this;
    }

    @Override public String toString() { return String.join(", ", stages); }
}
