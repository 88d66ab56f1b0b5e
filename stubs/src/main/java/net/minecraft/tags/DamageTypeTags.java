// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268738_ = new TagKey<>(new ResourceLocation("minecraft", "bypasses_invulnerability"));
}
