// Stand-in for Minecraft's GuiGraphics: keeps a line for each thing drawn, with the colour set at the time and the pose's scale.
package net.minecraft.client.gui;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();
    private float alpha = 1.0F;

    public List<String> drawn() { return drawn; }

    public PoseStack m_280168_() { return pose; }

    /**
     * Red, green and blue are dropped and only alpha reaches the log, whereas the game tints with
     * all four.
     */
    public void m_280246_(float red, float green, float blue, float alpha) { this.alpha = alpha; }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", minX, minY, maxX, maxY, color));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format("text %s at %d %d x%.0f %08X", text, x, y, pose.scale(), color));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height,
                          int textureWidth, int textureHeight) {
        // Texture offsets and texture sizes are left out of the logged line.
        drawn.add(String.format("blit %s %d %d %d %d alpha %.2f", texture, x, y, width, height, alpha));
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float uOffset, float vOffset,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        m_280163_(texture, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }
}
