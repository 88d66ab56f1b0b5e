// Stand-in for GeckoLib's GeoEntityRenderer: a render runs the entity's animation controllers, then the model's custom animations, and keeps the render types it would draw.
package software.bernie.geckolib.renderer;

import java.util.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    private final Map<T, Vec3> lastPositions = new WeakHashMap<>();
    private final List<RenderType> lastRenderTypes = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
        return this;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }

    public List<RenderType> getLastRenderTypes() { return lastRenderTypes; }

    @SuppressWarnings("unchecked")
    @Override public void render(T entity, float partialTick) {
        Vec3 last = lastPositions.put(entity, entity.m_20182_());
        // The entity counts as moving once it has shifted more than 1.0E-4 since its last render
        // here, and its first render counts as still; GeckoLib goes by the entity's limb swing
        // instead.
        AnimationState<T> state = new AnimationState<>(entity, last != null && last.m_82546_(entity.m_20182_()).length() > 1.0E-4);
        model.prepare(entity);
        ((AnimatableManager<T>) entity.getAnimatableInstanceCache().getManager()).getAnimationControllers().values()
                .forEach(controller -> controller.process(state));
        model.setCustomAnimations(entity, entity.m_20148_().getLeastSignificantBits(), state);
        lastRenderTypes.clear();
        lastRenderTypes.add(model.getRenderType(entity, model.getTextureResource(entity)));
        layers.forEach(layer -> lastRenderTypes.add(layer.getRenderType(entity)));
    }
}
