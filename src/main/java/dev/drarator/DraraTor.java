/*
 * Handles the server side of aimed item pickup: it registers the two client-to-server payloads,
 * stores each player's pickup preferences by UUID, and answers pickup requests. A request for an
 * entity id passes tryPickup's checks (a live item within 4.5 blocks whose visual hitbox is on the
 * player's unblocked view ray) before anything happens. Then, if the player opted into swapping
 * and the inventory cannot take the stack, the held stack and the dropped stack trade places.
 * Otherwise the item is collected through its normal touch logic while a thread-local flag marks
 * the pickup as explicit.
 */
package dev.drarator;

import dev.drarator.network.PickupModePayload;
import dev.drarator.network.PickupRequestPayload;

import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Server-side entry point and pickup validation/logic.
public final class DraraTor implements ModInitializer {
    public static final String MOD_ID = "drarator";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Square of 4.5 blocks (4.5 × 4.5 = 20.25), compared against distanceToSqr so no square root
     * is needed.
     */
    private static final double PICKUP_RANGE_SQUARED = 20.25;
    /**
     * True only while tryPickup is inside playerTouch on the current thread; every other read sees
     * the initial false.
     */
    private static final ThreadLocal<Boolean> EXPLICIT_PICKUP = ThreadLocal.withInitial(() -> false);
    /**
     * Filled and emptied only by setPickupPreferences from client mode payloads; membership is
     * what hasNormalPickupEnabled reports.
     */
    private static final Set<UUID> NORMAL_PICKUP_PLAYERS = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> SWAP_WHEN_FULL_PLAYERS = ConcurrentHashMap.newKeySet();

    @Override
    public void onInitialize() {
        // Both payload types must be registered with their codecs before receivers for them are
        // added below.
        PayloadTypeRegistry.serverboundPlay().register(PickupRequestPayload.TYPE, PickupRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PickupModePayload.TYPE, PickupModePayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
                PickupRequestPayload.TYPE,
                (payload, context) -> tryPickup(context.player(), payload.entityId())
        );
        ServerPlayNetworking.registerGlobalReceiver(
                PickupModePayload.TYPE,
                (payload, context) -> setPickupPreferences(context.player(), payload.normalPickupEnabled(), payload.swapHeldItemWhenFull())
        );
    }

    /**
     * The entity id comes from the client, so the entity is looked up again and every condition is
     * rechecked here; any failed check drops the request without a reply.
     */
    private static void tryPickup(ServerPlayer player, int entityId) {
        Entity candidate = player.level().getEntity(entityId);
        if (!(candidate instanceof ItemEntity itemEntity)
                || !itemEntity.isAlive()
                || player.distanceToSqr(itemEntity) > PICKUP_RANGE_SQUARED
                || !isDirectlyLookingAt(player, itemEntity)) {
            return;
        }

        if (shouldSwapHeldItem(player, itemEntity)) {
            swapHeldItem(player, itemEntity);
            return;
        }

        // Clears the item's pickup delay so a freshly dropped item is not held back when
        // playerTouch runs.
        itemEntity.setNoPickUpDelay();
        EXPLICIT_PICKUP.set(true);
        try {
            itemEntity.playerTouch(player);
        } finally {
            // remove() in finally resets the flag to its initial false even if playerTouch throws,
            // so it cannot stay set for later touches on this thread.
            EXPLICIT_PICKUP.remove();
        }
    }

    public static boolean isExplicitPickup() {
        return EXPLICIT_PICKUP.get();
    }

    public static boolean hasNormalPickupEnabled(Player player) {
        return NORMAL_PICKUP_PLAYERS.contains(player.getUUID());
    }

    /**
     * Swaps only for opted-in players when both stacks are non-empty and the inventory has no
     * partial stack that can merge the item (-1) and no empty slot (-1).
     */
    private static boolean shouldSwapHeldItem(ServerPlayer player, ItemEntity itemEntity) {
        if (!SWAP_WHEN_FULL_PLAYERS.contains(player.getUUID())) {
            return false;
        }

        var droppedStack = itemEntity.getItem();
        return !droppedStack.isEmpty()
                && !player.getInventory().getSelectedItem().isEmpty()
                && player.getInventory().getSlotWithRemainingSpace(droppedStack) == -1
                && player.getInventory().getFreeSlot() == -1;
    }

    private static void swapHeldItem(ServerPlayer player, ItemEntity itemEntity) {
        // Both stacks are copied so the inventory and the item entity never end up holding the
        // same stack object.
        var heldStack = player.getInventory().getSelectedItem().copy();
        var droppedStack = itemEntity.getItem().copy();
        player.getInventory().setSelectedItem(droppedStack);
        itemEntity.setItem(heldStack);
        // Restores a pickup delay on the entity now holding the old held stack so it is not
        // collected again at once.
        itemEntity.setDefaultPickUpDelay();
    }

    private static boolean isDirectlyLookingAt(ServerPlayer player, ItemEntity itemEntity) {
        Vec3 eyePosition = player.getEyePosition();
        // A 4.5-block ray from the eyes, matching PICKUP_RANGE on the client.
        Vec3 viewEnd = eyePosition.add(player.getViewVector(1.0F).normalize().scale(4.5));
        Optional<Vec3> itemHit = visualHitbox(itemEntity).clip(eyePosition, viewEnd);
        if (itemHit.isEmpty()) {
            return false;
        }

        // Block colliders stop the ray but fluids do not; the item counts only if no block is hit
        // or the block hit is farther than the item hit, e.g. item at 2 blocks and wall at 3 gives
        // true, wall at 1 gives false.
        HitResult blockHit = player.level()
                .clip(new ClipContext(eyePosition, viewEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        return blockHit.getType() == HitResult.Type.MISS
                || blockHit.getLocation().distanceToSqr(eyePosition) > itemHit.get().distanceToSqr(eyePosition);
    }

    /**
     * Shared with the client's target search so both sides test the same box. Block items get
     * their block shape at half scale, centred on the entity in x and z and rising from its y: a
     * full cube's 0..1 bounds become ±0.25 horizontally and 0..0.5 vertically, then grow by 0.01
     * on every side.
     */
    public static AABB visualHitbox(ItemEntity itemEntity) {
        Vec3 position = itemEntity.position();
        if (itemEntity.getItem().getItem() instanceof BlockItem blockItem) {
            VoxelShape shape = blockItem.getBlock().defaultBlockState().getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
            if (!shape.isEmpty()) {
                AABB bounds = shape.bounds();
                return new AABB(
                        position.x + (bounds.minX - 0.5) * 0.5,
                        position.y + bounds.minY * 0.5,
                        position.z + (bounds.minZ - 0.5) * 0.5,
                        position.x + (bounds.maxX - 0.5) * 0.5,
                        position.y + bounds.maxY * 0.5,
                        position.z + (bounds.maxZ - 0.5) * 0.5
                ).inflate(0.01);
            }
        }
        // Non-block items, and blocks with an empty shape, get a flat box 0.5 wide and 0.0625
        // tall.
        return new AABB(
                position.x - 0.25,
                position.y,
                position.z - 0.25,
                position.x + 0.25,
                position.y + 0.0625,
                position.z + 0.25
        );
    }

    /**
     * Add and remove are idempotent, so resending the same preferences leaves the sets unchanged.
     */
    private static void setPickupPreferences(ServerPlayer player, boolean normalPickupEnabled, boolean swapHeldItemWhenFull) {
        if (normalPickupEnabled) {
            NORMAL_PICKUP_PLAYERS.add(player.getUUID());
        } else {
            NORMAL_PICKUP_PLAYERS.remove(player.getUUID());
        }
        if (swapHeldItemWhenFull) {
            SWAP_WHEN_FULL_PLAYERS.add(player.getUUID());
        } else {
            SWAP_WHEN_FULL_PLAYERS.remove(player.getUUID());
        }
    }

    /**
     * Namespaces paths under the mod id, for example id("keys") gives drarator:keys.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
