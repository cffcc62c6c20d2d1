// Stand-in for Minecraft's ray hit result.
package net.minecraft.world.phys;

public record HitResult(Type getType, Vec3 getLocation) {
    /**
     * Has no ENTITY type, unlike Minecraft.
     */
    public enum Type { MISS, BLOCK }
}
