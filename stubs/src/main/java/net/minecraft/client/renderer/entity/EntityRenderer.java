// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public float getShadowRadius() { return f_114477_; }

    /**
     * Two arguments only; the game's also takes pose, buffers and light.
     */
    public abstract void render(T entity, float partialTick);
}
