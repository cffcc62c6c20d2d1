// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(VoxelShape shape) {
    /**
     * Ignores both arguments, unlike Minecraft, where a shape can depend on position.
     */
    public VoxelShape getShape(EmptyBlockGetter level, BlockPos pos) {
        return shape;
    }
}
