// Stand-in for GeckoLib's GeoBone: its name and scale.
package software.bernie.geckolib.cache.object;

/**
 * Keeps no parent, rotation, position or cubes, unlike GeckoLib's GeoBone.
 */
public class GeoBone {
    private final String name;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;

    public GeoBone(String name) { this.name = name; }

    public String getName() { return name; }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public float getScaleZ() { return scaleZ; }

    public void setScaleX(float scale) { scaleX = scale; }

    public void setScaleY(float scale) { scaleY = scale; }

    public void setScaleZ(float scale) { scaleZ = scale; }

    public void reset() {
        scaleX = scaleY = scaleZ = 1;
    }
}
