// Stand-in for Minecraft's item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public final class BlockItem extends Item {
    private final Block block;

    public BlockItem(String name, Block block) {
        super(name);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
