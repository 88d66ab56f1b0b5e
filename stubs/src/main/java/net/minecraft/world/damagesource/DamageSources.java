// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final DamageType MOB = new DamageType("mob", Set.of());
    private static final DamageType PLAYER = new DamageType("player", Set.of());
    private static final DamageType GENERIC_KILL = new DamageType("genericKill", Set.of(DamageTypeTags.f_268738_));

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB, mob); }

    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER, player); }


    public DamageSource genericKill() { return new DamageSource(GENERIC_KILL, null); }
}
