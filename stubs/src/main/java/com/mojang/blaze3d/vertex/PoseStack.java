// Stand-in for Minecraft's PoseStack: a stack of scales.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    private final Deque<Float> scales = new ArrayDeque<>();
    private float scale = 1.0F;

    public void m_85836_() { scales.push(scale); }

    /**
     * Only x is kept; the library scales all three axes.
     */
    public void m_85841_(float x, float y, float z) { scale *= x; }

    public void m_85849_() { scale = scales.pop(); }

    public float scale() { return scale; }
}
