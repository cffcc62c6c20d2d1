// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int lastId;

    private final int id = ++lastId;
    private final Level level;
    /**
     * Never changes here, where Minecraft's entities move.
     */
    private final Vec3 position;
    private boolean removed;

    public Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public boolean isAlive() {
        return !removed;
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public void discard() {
        removed = true;
        level.entities().remove(this);
    }

    public void tick() {
    }
}
