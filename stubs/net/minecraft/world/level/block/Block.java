// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Block {
    private final BlockState defaultState;

    public Block(VoxelShape shape) {
        defaultState = new BlockState(shape);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
