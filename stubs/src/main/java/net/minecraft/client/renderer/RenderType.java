// Stand-in for Minecraft's RenderType: a name and a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;

    /**
     * Each call builds a new object, whereas the game's factories cache one per texture.
     */
    private RenderType(String name, ResourceLocation texture) { this.name = name + "(" + texture + ")"; }

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }

    @Override public String toString() { return name; }
}
