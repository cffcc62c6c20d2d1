// Stand-in for Fabric API's server networking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<?, Context>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> receiver) {
        // Replaces any earlier receiver; Fabric API keeps it and returns false.
        RECEIVERS.put(type, receiver);
    }

    public record Context(ServerPlayer player) {
    }
}
