// Stand-in for Minecraft's server player; the one player is also the client's.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ServerPlayer extends Player {
    public ServerPlayer(Level level, Vec3 position) {
        super(level, position);
    }
}
