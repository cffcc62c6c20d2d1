// Stand-in for Minecraft's player inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    public void setSelectedItem(ItemStack stack) {
        items[selected] = stack;
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        // Caps every stack at 64 and matches by item alone; Minecraft uses each stack's own
        // maximum, compares components and tries the selected slot first.
        return find(slot -> !slot.isEmpty() && slot.getItem() == stack.getItem() && slot.getCount() < 64);
    }

    public int getFreeSlot() {
        return find(ItemStack::isEmpty);
    }

    private int find(Predicate<ItemStack> test) {
        for (int slot = 0; slot < items.length; slot++) {
            if (test.test(items[slot])) {
                return slot;
            }
        }
        return -1;
    }

    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int slot; !stack.isEmpty() && ((slot = getSlotWithRemainingSpace(stack)) != -1 || (slot = getFreeSlot()) != -1); ) {
            if (items[slot].isEmpty()) {
                items[slot] = new ItemStack(stack.getItem(), 0);
            }
            int moved = Math.min(stack.getCount(), 64 - items[slot].getCount());
            items[slot].grow(moved);
            stack.grow(-moved);
        }
        return stack.getCount() < before;
    }
}
