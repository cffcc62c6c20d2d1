// Stand-in for Minecraft's dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay = 10;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, new Vec3(x, y, z));
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public void setNoPickUpDelay() {
        pickupDelay = 0;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    @Override
    public void tick() {
        // Only the delay counts down; Minecraft's item also moves, merges and despawns.
        pickupDelay = Math.max(0, pickupDelay - 1);
    }

    public void playerTouch(Player player) {
        if (pickupDelay == 0 && player.getInventory().add(item) && item.isEmpty()) {
            discard();
        }
    }
}
