// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public final class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 from, Vec3 to) {
        this(from.x, from.y, from.z, to.x, to.y, to.z);
    }

    public AABB inflate(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public AABB move(BlockPos pos) {
        return new AABB(minX + pos.x(), minY + pos.y(), minZ + pos.z(), maxX + pos.x(), maxY + pos.y(), maxZ + pos.z());
    }

    // Where the segment enters the box, else empty; from == to tests a point.
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[][] axes = {{minX, maxX, from.x, to.x - from.x}, {minY, maxY, from.y, to.y - from.y}, {minZ, maxZ, from.z, to.z - from.z}};
        // Starting at 0 means a segment that begins inside the box, or a point inside it, yields
        // its start here; Minecraft's clip returns empty for both.
        double enter = 0;
        double exit = 1;
        for (double[] axis : axes) {
            if (axis[3] == 0) {
                exit = axis[2] < axis[0] || axis[2] > axis[1] ? -1 : exit;
            } else {
                double t1 = (axis[0] - axis[2]) / axis[3];
                double t2 = (axis[1] - axis[2]) / axis[3];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
        }
        return enter > exit ? Optional.empty() : Optional.of(from.add(to.subtract(from).scale(enter)));
    }
}
