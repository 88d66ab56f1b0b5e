// Stand-in for Forge's RegisterGuiOverlaysEvent.
package net.minecraftforge.client.event;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // A repeated id replaces the earlier overlay; Forge rejects one already registered.
        overlays.put(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
    }

    public Map<ResourceLocation, IGuiOverlay> getOverlays() { return overlays; }
}
