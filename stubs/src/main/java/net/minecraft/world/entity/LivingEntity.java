// Stand-in for Minecraft's LivingEntity: health, attributes, effects that wear off as it ticks, held items and line of sight.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    @Override protected void m_8097_() {}

    /**
     * Only effects tick here; Minecraft's living tick also runs movement, AI and death handling.
     */
    @Override public void tick() { effects.values().removeIf(effect -> !effect.tick()); }

    @Override public void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override public void m_7378_(CompoundTag tag) { health = tag.m_128457_("Health"); }

    public double getAttributeValue(Attribute attribute) {
        if (m_6095_().getAttributes() == null) throw new IllegalStateException("No attributes for " + m_6095_());
        return m_6095_().getAttributes().getValue(attribute);
    }

    public float getHealth() { return health; }

    @Override public float eyeHeight() { return m_6431_(Pose.STANDING, m_6095_().getDimensions()); }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.height() * 0.85F; }

    public boolean m_142582_(Entity target) {
        return target.m_9236_() == m_9236_() && m_20270_(target) < 128
                && m_9236_().isClearBetween(m_146892_(), target.m_146892_());
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    public void m_21190_(InteractionHand hand) {
        m_9236_().happenings().add("break " + hand);
    }

    /**
     * Replaces any effect of the same kind and always succeeds; Minecraft merges with an existing
     * one and can refuse.
     */
    public final boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }

    protected SoundEvent m_5592_() { return null; }

    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /**
     * Damage comes straight off health, with no armour, resistance or invulnerability time as in
     * Minecraft.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        SoundEvent sound = health > 0 ? m_7975_(source) : m_5592_();
        if (sound != null) m_5496_(sound, 1.0F, 1.0F);
        if (health <= 0) m_142687_(RemovalReason.KILLED);
        return true;
    }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
}
