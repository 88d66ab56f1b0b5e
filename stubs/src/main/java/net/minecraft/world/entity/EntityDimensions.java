// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height) {
}
