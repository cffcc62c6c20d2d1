// Stand-in for Minecraft's items.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Items {
    public static final Item STONE = new BlockItem("Stone", new Block(new VoxelShape(new AABB(0, 0, 0, 1, 1, 1))));
    public static final Item SLAB = new BlockItem("Slab", new Block(new VoxelShape(new AABB(0, 0, 0, 1, 0.5, 1))));
    public static final Item STICK = new Item("Stick");
}
