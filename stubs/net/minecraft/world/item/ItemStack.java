// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item("Air"), 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        // Checks the count only; Minecraft also treats an air item as empty.
        return count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public ItemStack copy() {
        return new ItemStack(item, count);
    }

    public Component getHoverName() {
        return Component.literal(item.toString());
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
