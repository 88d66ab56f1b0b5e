// Stand-in for Minecraft's LookControl: turns the mob toward what it was told to look at, at most the given degrees a tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;
    private Entity target;
    private float maxYaw;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float deltaYaw, float deltaPitch) {
        target = entity;
        maxYaw = deltaYaw;
    }

    public void tick() {
        if (target == null) return;
        float wanted = (float) Math.toDegrees(Math.atan2(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_())) - 90;
        float turn = Math.max(-maxYaw, Math.min(maxYaw, ((wanted - mob.getYHeadRot()) % 360 + 540) % 360 - 180));
        mob.m_5616_(mob.getYHeadRot() + turn);
        mob.m_146922_(mob.getYHeadRot());
        target = null;
    }
}
