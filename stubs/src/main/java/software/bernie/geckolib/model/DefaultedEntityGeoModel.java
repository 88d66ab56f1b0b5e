// Stand-in for GeckoLib's DefaultedEntityGeoModel: files at the default entity paths, and the head bone turned to where the entity looks.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation asset;
    private final String headBone;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, String headBone) {
        this.asset = assetSubpath;
        this.headBone = headBone;
    }

    private ResourceLocation file(String folder, String suffix) {
        return new ResourceLocation(asset.getNamespace(), folder + "/entity/" + asset.getPath() + suffix);
    }

    @Override public ResourceLocation getModelResource(T animatable) { return file("geo", ".geo.json"); }

    @Override public ResourceLocation getTextureResource(T animatable) { return file("textures", ".png"); }

    @Override public ResourceLocation getAnimationResource(T animatable) { return file("animations", ".animation.json"); }

    @Override public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        if (headBone != null && animatable instanceof Entity entity) {
            getBone(headBone).ifPresent(bone -> {
                bone.setRotX((float) -Math.toRadians(entity.getXRot()));
                bone.setRotY((float) -Math.toRadians(entity.getYHeadRot() - entity.m_146908_()));
            });
        }
    }
}
