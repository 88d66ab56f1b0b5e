// Stand-in for Forge's FMLEnvironment: the dist is set by the host's loading.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
