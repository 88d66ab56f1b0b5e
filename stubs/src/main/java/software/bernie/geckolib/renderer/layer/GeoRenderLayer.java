// Stand-in for GeckoLib's GeoRenderLayer.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Has no render method, unlike GeckoLib's GeoRenderLayer.
 */
public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoRenderer<T> renderer;

    public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }

    public abstract RenderType getRenderType(T animatable);
}
