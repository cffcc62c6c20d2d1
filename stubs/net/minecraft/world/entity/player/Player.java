// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory();
    private Vec3 view = new Vec3(0, 0, 1);

    protected Player(Level level, Vec3 position) {
        super(level, position);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Vec3 getEyePosition() {
        return position().add(new Vec3(0, 1.62, 0));
    }

    /**
     * Ignores partialTick and returns the vector lookAt stored; Minecraft computes it from the
     * player's rotation.
     */
    public Vec3 getViewVector(float partialTick) {
        return view;
    }

    public void lookAt(Vec3 target) {
        view = target.subtract(getEyePosition()).normalize();
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("overlay: " + message.getString());
    }
}
