// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");

    static {
        PLAYER.setAttributes(new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.1).m_22265_());
    }

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String id;
    private AttributeSupplier attributes;

    private EntityType(Builder<T> builder, String id) {
        this.factory = builder.factory;
        this.dimensions = builder.dimensions;
        this.id = id;
    }

    public AABB m_20585_(double x, double y, double z) {
        double half = dimensions.width() / 2;
        return new AABB(x - half, y, z - half, x + half, y + dimensions.height(), z + half);
    }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public EntityDimensions getDimensions() { return dimensions; }

    public AttributeSupplier getAttributes() { return attributes; }

    public void setAttributes(AttributeSupplier attributes) { this.attributes = attributes; }

    @Override public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) {
            // The category is dropped; Minecraft's type keeps it for spawning and getCategory().
            return new Builder<>(factory);
        }

        public EntityType.Builder<T> m_20699_(float width, float height) {
            dimensions = new EntityDimensions(width, height);
            return this;
        }

        /**
         * The range is ignored; Minecraft stores it as the client tracking range.
         */
        public EntityType.Builder<T> m_20702_(int range) { return this; }

        /**
         * Ignored here; Minecraft marks the type as fire-immune.
         */
        public EntityType.Builder<T> m_20719_() { return this; }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this, id);
        }
    }
}
