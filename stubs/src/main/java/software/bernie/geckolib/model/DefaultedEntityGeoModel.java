// Stand-in for GeckoLib's DefaultedEntityGeoModel: files at the default entity paths.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation asset;

    /**
     * The head bone is ignored here, while GeckoLib's model turns that bone with the entity's
     * head.
     */
    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, String headBone) {
        this.asset = assetSubpath;
    }

    private ResourceLocation file(String folder, String suffix) {
        return new ResourceLocation(asset.getNamespace(), folder + "/entity/" + asset.getPath() + suffix);
    }

    @Override public ResourceLocation getModelResource(T animatable) { return file("geo", ".geo.json"); }

    @Override public ResourceLocation getTextureResource(T animatable) { return file("textures", ".png"); }

    @Override public ResourceLocation getAnimationResource(T animatable) { return file("animations", ".animation.json"); }
}
