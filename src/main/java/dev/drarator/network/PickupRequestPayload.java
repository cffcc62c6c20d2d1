/*
 * Network payload naming one entity by its integer id under the pickup_request id. The codec
 * writes the id as a plain fixed-width int rather than a varint.
 */
package dev.drarator.network;

import dev.drarator.DraraTor;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PickupRequestPayload(int entityId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PickupRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(DraraTor.id("pickup_request"));

    /**
     * Decoding does no range check, so any int, including a negative one, arrives and the receiver
     * must handle ids that match no entity.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PickupRequestPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            PickupRequestPayload::entityId,
            PickupRequestPayload::new
    );

    @Override
    public CustomPacketPayload.Type<PickupRequestPayload> type() {
        return TYPE;
    }
}
