// Stand-in for GeckoLib's AnimatableManager.
package software.bernie.geckolib.core.animation;

import java.util.*;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        registrar.controllers.forEach(c -> controllers.put(c.getName(), (AnimationController<T>) c));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    public static final class ControllerRegistrar {
        private final List<AnimationController<?>> controllers = new java.util.ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
