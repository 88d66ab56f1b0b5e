/*
 * Registers three items and places each in a creative tab when that tab's contents are built. The
 * torch item wraps both burnt torch blocks, so block registration must have run before item
 * suppliers execute. The spawn egg receives the entity RegistryObject rather than the type, which
 * defers the type lookup. addToTabs matches the event's tab key against three fixed keys.
 */
package net.zaltalio.lamplighter.registry;

import net.minecraft.core.Direction;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "lamplighter");

    public static final RegistryObject<Item> EMBER = ITEMS.register("ember",
            () -> new Item(new Item.Properties()));

    /**
     * Both block get() calls sit inside the supplier, so they run during item registration, after
     * blocks already exist; one item places either the standing or the wall block.
     */
    public static final RegistryObject<Item> BURNT_TORCH = ITEMS.register("burnt_torch",
            () -> new StandingAndWallBlockItem(ModBlocks.BURNT_TORCH.get(), ModBlocks.BURNT_WALL_TORCH.get(),
                    new Item.Properties(), Direction.DOWN));

    /**
     * The two hex values are the egg's base and spot colours, and the egg resolves the entity type
     * through the supplier when it needs it.
     */
    public static final RegistryObject<Item> SPAWN_EGG = ITEMS.register("lamplighter_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.LAMPLIGHTER, 0x1a1714, 0xf2a640,
                    new Item.Properties()));

    /** Add creative tab entries. */
    public static void addToTabs(BuildCreativeModeTabContentsEvent event) {
        // Keys are compared by reference; at most one branch matches per event, so each item lands
        // in exactly one tab and every other tab gets nothing.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(SPAWN_EGG);
        } else if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(EMBER);
        } else if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(BURNT_TORCH);
        }
    }
}
