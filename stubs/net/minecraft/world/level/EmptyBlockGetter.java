// Stand-in for Minecraft's empty world view.
package net.minecraft.world.level;

public enum EmptyBlockGetter { INSTANCE }
