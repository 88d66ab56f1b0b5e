// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.FogRenderer;
import net.minecraftforge.eventbus.api.*;

/**
 * Carries no renderer, camera or partial tick, unlike Forge's ViewportEvent, which exposes them to
 * every subclass.
 */
public abstract class ViewportEvent extends Event {
    /** Fog distances; the game applies changed ones only when the event is cancelled. */
    @Cancelable
    public static class RenderFog extends ViewportEvent {
        /**
         * No fog type or fog shape is kept, unlike Forge's RenderFog.
         */
        private final FogRenderer.FogMode mode;
        private float farPlaneDistance;
        private float nearPlaneDistance;

        public RenderFog(FogRenderer.FogMode mode, float farPlaneDistance, float nearPlaneDistance) {
            this.mode = mode;
            this.farPlaneDistance = farPlaneDistance;
            this.nearPlaneDistance = nearPlaneDistance;
        }

        public FogRenderer.FogMode getMode() { return mode; }

        public float getFarPlaneDistance() { return farPlaneDistance; }

        public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }

        public float getNearPlaneDistance() { return nearPlaneDistance; }

        public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }

        public float getGreen() { return green; }

        public float getBlue() { return blue; }

        public void setRed(float red) { this.red = red; }

        public void setGreen(float green) { this.green = green; }

        public void setBlue(float blue) { this.blue = blue; }
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch, roll;

        public ComputeCameraAngles(float yaw, float pitch, float roll) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() { return yaw; }

        public float getPitch() { return pitch; }

        public float getRoll() { return roll; }

        public void setYaw(float yaw) { this.yaw = yaw; }

        public void setPitch(float pitch) { this.pitch = pitch; }

        public void setRoll(float roll) { this.roll = roll; }
    }
}
