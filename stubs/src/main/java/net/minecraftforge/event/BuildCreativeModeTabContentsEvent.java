// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public final class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tab;
    private final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab) { this.tab = tab; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tab; }

    public void accept(Supplier<? extends ItemLike> item) { entries.add(item.get().asItem()); }

    /**
     * A plain item list that keeps repeats; Forge keys its entries by stack.
     */
    public List<Item> getEntries() { return entries; }
}
