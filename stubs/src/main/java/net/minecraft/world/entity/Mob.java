// Stand-in for Minecraft's Mob: each tick wears off its effects; each server tick runs its navigation, then its own AI step, then its look control. Goals are not run.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    public GoalSelector f_21345_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new GroundPathNavigation(this, level);
        if (!level.f_46443_) m_8099_();
    }

    @Override public void tick() {
        super.tick();
        if (m_9236_().f_46443_) return;
        navigation.tick();
        m_8024_();
        lookControl.tick();
    }

    public LookControl m_21563_() { return lookControl; }

    public PathNavigation m_21573_() { return navigation; }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }

    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    protected void m_8024_() {}

    protected void m_8099_() {}
}
