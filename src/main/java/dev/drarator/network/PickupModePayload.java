/*
 * Network payload carrying two boolean pickup flags under the pickup_mode id. STREAM_CODEC writes
 * normalPickupEnabled and then swapHeldItemWhenFull as single booleans, and reads them back in
 * that order into the record constructor.
 */
package dev.drarator.network;

import dev.drarator.DraraTor;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PickupModePayload(boolean normalPickupEnabled, boolean swapHeldItemWhenFull) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PickupModePayload> TYPE =
            new CustomPacketPayload.Type<>(DraraTor.id("pickup_mode"));

    /**
     * The order of the field pairs here is the wire layout, so reordering or adding entries breaks
     * decoding for a peer built with the old layout.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PickupModePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            PickupModePayload::normalPickupEnabled,
            ByteBufCodecs.BOOL,
            PickupModePayload::swapHeldItemWhenFull,
            PickupModePayload::new
    );

    @Override
    public CustomPacketPayload.Type<PickupModePayload> type() {
        return TYPE;
    }
}
