// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the texture's _glowmask, which must exist and match the texture's size.
package software.bernie.geckolib.renderer.layer;

import java.io.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    @Override public RenderType getRenderType(T animatable) {
        ResourceLocation texture = renderer.getGeoModel().getTextureResource(animatable);
        ResourceLocation mask = new ResourceLocation(texture.getNamespace(), texture.getPath().replace(".png", "_glowmask.png"));
        // GeckoLib's AutoGlowingGeoLayer reads no files here and makes no size check, while this
        // stub compares the PNG width and height bytes, read as one long, and throws on a
        // mismatch.
        if (size(texture) != size(mask)) throw new IllegalStateException("Glowmask " + mask + " is not the size of " + texture);
        return RenderType.eyes(mask);
    }

    private static long size(ResourceLocation png) {
        String path = "assets/" + png.getNamespace() + "/" + png.getPath();
        try (InputStream in = AutoGlowingGeoLayer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + path);
            DataInputStream data = new DataInputStream(in);
            data.skipNBytes(16);
            return data.readLong();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
