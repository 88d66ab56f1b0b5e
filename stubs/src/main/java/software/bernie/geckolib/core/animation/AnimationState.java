// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    AnimationController<T> controller;

    /**
     * Discards the animatable, which GeckoLib's AnimationState keeps.
     */
    public AnimationState(T animatable, boolean moving) {
        this.moving = moving;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public boolean isMoving() { return moving; }
}
