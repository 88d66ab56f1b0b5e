/*
 * GeckoLib model for LamplighterEntity that runs the default animations, scales the "flame" bone
 * by the entity's fill, and draws with the render type that RenderType.m_110473_ builds from the
 * texture.
 */
package net.zaltalio.lamplighter.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.zaltalio.lamplighter.LamplighterMod;
import net.zaltalio.lamplighter.entity.LamplighterEntity;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class LamplighterModel extends DefaultedEntityGeoModel<LamplighterEntity> {

    public LamplighterModel() {
        super(LamplighterMod.id("lamplighter"), "head");
    }

    @Override
    public void setCustomAnimations(LamplighterEntity entity, long instanceId, AnimationState<LamplighterEntity> state) {
        super.setCustomAnimations(entity, instanceId, state);
        // A fill of 0 gives 0.65 and a fill of 1 gives 1.55. Because the default animations run
        // first, this factor multiplies the bone's already-animated scale on all three axes.
        float grow = 0.65F + entity.getFill() * 0.9F;
        getBone("flame").ifPresent(bone -> {
            bone.setScaleX(bone.getScaleX() * grow);
            bone.setScaleY(bone.getScaleY() * grow);
            bone.setScaleZ(bone.getScaleZ() * grow);
        });
    }

    @Override
    public RenderType getRenderType(LamplighterEntity entity, ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }
}
