// Stand-in for Fabric API's client networking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Minecraft.getInstance().connected && ServerPlayNetworking.RECEIVERS.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static void send(CustomPacketPayload payload) {
        if (!canSend(payload.type())) {
            throw new IllegalStateException("Cannot send " + payload.type().id());
        }
        var codec = (StreamCodec<RegistryFriendlyByteBuf, Object>) PayloadTypeRegistry.SERVERBOUND_CODECS.get(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        // Decodes the payload and runs the server receiver at once on this thread, where Fabric
        // API sends the packet over the connection.
        Object received = codec.decode(buffer);
        System.out.println("server got " + received);
        var receiver = (BiConsumer<Object, ServerPlayNetworking.Context>) ServerPlayNetworking.RECEIVERS.get(payload.type());
        receiver.accept(received, new ServerPlayNetworking.Context(Minecraft.getInstance().player));
    }
}
