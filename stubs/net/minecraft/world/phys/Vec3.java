// Stand-in for Minecraft's vector.
package net.minecraft.world.phys;

public final class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return add(other.scale(-1));
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public Vec3 normalize() {
        // A zero vector gives NaN components here; Minecraft's normalize returns the zero vector.
        return scale(1 / Math.sqrt(x * x + y * y + z * z));
    }

    public double distanceToSqr(Vec3 other) {
        Vec3 d = subtract(other);
        return d.x * d.x + d.y * d.y + d.z * d.z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
