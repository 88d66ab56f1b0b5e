// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    /**
     * This stays null until ModLoader.load sets it; Forge gives each mod its own bus.
     */
    public IEventBus getModEventBus() { return modEventBus; }

    public void setModEventBus(IEventBus bus) { modEventBus = bus; }
}
