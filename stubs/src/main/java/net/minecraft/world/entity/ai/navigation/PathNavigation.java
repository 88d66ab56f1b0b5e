// Stand-in for Minecraft's PathNavigation: no path finding; the mob walks straight at its target at speed x its movement speed a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speed;

    protected PathNavigation(Mob mob, Level level) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        // Always true; Minecraft's returns false when no path is found.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public void m_26573_() { target = null; }

    public void tick() {
        if (target == null) return;
        Vec3 left = target.m_82546_(mob.m_20182_());
        double step = speed * mob.getAttributeValue(Attributes.f_22279_);
        if (left.length() <= step) {
            mob.walkTo(target);
            target = null;
        } else {
            mob.walkTo(mob.m_20182_().m_82549_(left.m_82541_().m_82490_(step)));
        }
    }
}
