/*
 * Registers the mod's single entity type and supplies its attribute set when the attribute
 * creation event fires. The builder uses LamplighterEntity::new as its factory under the MONSTER
 * category. registerAttributes reads the built type through LAMPLIGHTER.get(), so it depends on
 * entity registration having already run.
 */
package net.zaltalio.lamplighter.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zaltalio.lamplighter.LamplighterMod;
import net.zaltalio.lamplighter.entity.LamplighterEntity;

public final class ModEntities {
    private ModEntities() {}

    /**
     * Shares the "lamplighter" namespace with the other registers, so entity ids resolve under the
     * same mod id.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "lamplighter");

    /**
     * The Lamplighter — a fire-immune monster, 0.7 by 3.9 blocks in size.
     */
    public static final RegistryObject<EntityType<LamplighterEntity>> LAMPLIGHTER =
            ENTITIES.register("lamplighter",
                    () -> EntityType.Builder.<LamplighterEntity>m_20704_(LamplighterEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.7F, 3.9F)
                            .m_20719_()
                            .m_20702_(10)
                            .m_20712_(LamplighterMod.id("lamplighter").toString()));

    /** Registers the Lamplighter's attributes. */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Pairs the registered type with the attribute builder from LamplighterEntity; without
        // this entry the mob would have no attribute set.
        event.put(LAMPLIGHTER.get(), LamplighterEntity.createAttributes().m_22265_());
    }

}
