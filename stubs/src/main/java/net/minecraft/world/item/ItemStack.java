// Stand-in for Minecraft's ItemStack: counts and takes damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.asItem();
        this.count = item == null ? 0 : 1;
    }

    public boolean m_150930_(Item item) { return !isEmpty() && this.item == item; }

    public boolean isEmpty() { return count <= 0; }

    public int getCount() { return count; }

    public int getDamageValue() { return damage; }

    public void m_41774_(int amount) { count -= amount; }

    /** Adds damage unless a creative player holds it; at its limit the stack breaks and is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.getMaxDamage() <= 0 || entity instanceof Player p && p.m_150110_().f_35937_) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    @Override public String toString() { return count + " " + item; }
}
