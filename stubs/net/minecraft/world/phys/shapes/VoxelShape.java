// Stand-in for Minecraft's block shape, one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
    public boolean isEmpty() {
        return bounds == null;
    }
}
