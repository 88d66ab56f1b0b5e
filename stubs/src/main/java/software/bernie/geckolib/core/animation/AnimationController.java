// Stand-in for GeckoLib's AnimationController: its handler picks the animation on each render.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation animation;

    /**
     * The animatable and transitionTicks are ignored; GeckoLib blends into a new animation over
     * that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public RawAnimation getCurrentRawAnimation() { return animation; }

    void setAnimation(RawAnimation animation) { this.animation = animation; }

    public void process(AnimationState<T> state) {
        state.controller = this;
        handler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
