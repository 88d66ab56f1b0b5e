// Stand-in for GeckoLib's GeoModel: its bones are those named in its .geo.json, read from the mod's files.
package software.bernie.geckolib.model;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private Map<String, GeoBone> bones;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.entityCutoutNoCull(texture);
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones == null ? null : bones.get(name));
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    /** Loads the bones on first use and puts them back in their rest pose for a new frame. */
    public void prepare(T animatable) {
        if (bones == null) {
            bones = new LinkedHashMap<>();
            // Only the bone names from the first geometry are read; pivots, cubes and parents are
            // skipped, and each bone starts at scale 1.
            for (JsonElement bone : read(getModelResource(animatable)).getAsJsonObject().getAsJsonArray("minecraft:geometry")
                    .get(0).getAsJsonObject().getAsJsonArray("bones")) {
                String name = bone.getAsJsonObject().get("name").getAsString();
                bones.put(name, new GeoBone(name));
            }
        }
        bones.values().forEach(GeoBone::reset);
    }

    public static JsonElement read(ResourceLocation file) {
        String path = "assets/" + file.getNamespace() + "/" + file.getPath();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing resource " + path);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
