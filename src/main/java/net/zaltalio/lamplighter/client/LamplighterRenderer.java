/*
 * Renders LamplighterEntity through a LamplighterModel, with GeckoLib's AutoGlowingGeoLayer added
 * on top of the base model, and sets f_114477_ to 0.6.
 */
package net.zaltalio.lamplighter.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.zaltalio.lamplighter.entity.LamplighterEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class LamplighterRenderer extends GeoEntityRenderer<LamplighterEntity> {

    public LamplighterRenderer(EntityRendererProvider.Context context) {
        super(context, new LamplighterModel());
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
        this.f_114477_ = 0.6F;
    }
}
