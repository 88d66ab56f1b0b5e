// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) { this.location = location; }

    public ResourceLocation location() { return location; }

    /**
     * Leaves out the registry name that Minecraft prints before the location.
     */
    @Override public String toString() { return "ResourceKey[" + location + "]"; }
}
