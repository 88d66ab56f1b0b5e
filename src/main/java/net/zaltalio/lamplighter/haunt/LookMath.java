package net.zaltalio.lamplighter.haunt;

/**
 * View-cone geometry as pure math, so it can be tested without a world.
 */
public final class LookMath {

    /** Cosine of the view cone's half-angle (about 57 degrees). */
    public static final double VIEW_COS = 0.55;

    /**
     * {@code cos(angle)} between the look vector (lx,ly,lz) and the direction from the eye
     * (ex,ey,ez) to the target (tx,ty,tz). True when the target is within the cone.
     */
    public static boolean inCone(double ex, double ey, double ez,
                                 double lx, double ly, double lz,
                                 double tx, double ty, double tz, double cosHalfAngle) {
        double dx = tx - ex, dy = ty - ey, dz = tz - ez;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double look = Math.sqrt(lx * lx + ly * ly + lz * lz);
        // A target at the eye counts as seen.
        if (len < 1e-6) {
            return true;
        }
        // A zero look vector sees nothing; this also keeps the division below from being by zero.
        if (look < 1e-6) {
            return false;
        }
        // Cosine of the angle, e.g. look (0,0,1) toward target (1,0,1) gives about 0.707, which is
        // at least 0.55, so inside.
        double dot = (dx * lx + dy * ly + dz * lz) / (len * look);
        return dot >= cosHalfAngle;
    }

    /** Yaw (degrees, Minecraft convention) that turns from (fromX,fromZ) toward (toX,toZ). */
    public static float yawToward(double fromX, double fromZ, double toX, double toZ) {
        // atan2 is 0 along +X; minus 90 makes +Z equal yaw 0, as Minecraft yaw expects.
        return (float) (Math.toDegrees(Math.atan2(toZ - fromZ, toX - fromX)) - 90.0);
    }

    private LookMath() {
    }
}
