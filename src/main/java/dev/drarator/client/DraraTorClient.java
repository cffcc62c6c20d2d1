/*
 * Runs the client side: it loads the stored options, picks the item entity under the crosshair
 * each tick and frame, draws its name plus a key prompt above the crosshair, and sends pickup
 * requests when the pickup key is pressed. findTarget casts a 4.5-block ray cut short at the first
 * block collider and chooses the nearest item whose visual hitbox (shared with the server) it
 * crosses. The options live in one DraraTorConfig created in onInitializeClient; the static
 * accessors and toggles read and change it, and the two pickup options are sent to the server on
 * join and after each change. suppressUseTicks is set after a request and read by
 * shouldConsumeUseAction.
 */
package dev.drarator.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.drarator.DraraTor;
import dev.drarator.network.PickupModePayload;
import dev.drarator.network.PickupRequestPayload;

import java.util.Comparator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// Input keybinds, target lookup, HUD rendering, and client-side preferences.
public final class DraraTorClient implements ClientModInitializer {
    /**
     * Same reach as the server's ray, so a target chosen here should also pass the server's range
     * and sight checks.
     */
    private static final double PICKUP_RANGE = 4.5;
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(DraraTor.id("keys"));
    private static final KeyMapping PICKUP_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.drarator.pickup",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_F,
            CATEGORY
    ));
    private static final KeyMapping TOGGLE_HINT_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.drarator.toggle_hint",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_H,
            CATEGORY
    ));
    /**
     * Null until onInitializeClient runs; the accessors below assume it has been loaded.
     */
    private static DraraTorConfig config;
    /**
     * Countdown set to 2 after a request and lowered by one at the end of each client tick; while
     * above zero, shouldConsumeUseAction returns true.
     */
    private static int suppressUseTicks;

    @Override
    public void onInitializeClient() {
        config = DraraTorConfig.load();
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                DraraTor.id("pickup_hint"),
                DraraTorClient::renderHint
        );
        ClientTickEvents.END_CLIENT_TICK.register(DraraTorClient::handleKeys);
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> syncPickupMode());
    }

    private static void handleKeys(Minecraft client) {
        // Decrementing first means a value of 2 set during tick N reads 1 after tick N+1 and 0
        // after tick N+2.
        if (suppressUseTicks > 0) {
            suppressUseTicks--;
        }

        // consumeClick returns each queued press once, so the loop handles every press since the
        // last tick.
        while (TOGGLE_HINT_KEY.consumeClick()) {
            toggleHints();
            if (client.player != null) {
                client.player.sendOverlayMessage(Component.literal("FancyPickup keybind help: " + (config.showHint() ? "ON" : "OFF")));
            }
        }

        while (PICKUP_KEY.consumeClick()) {
            ItemEntity target = findTarget(client);
            // No request is sent when nothing is targeted or the server cannot receive the payload
            // type.
            if (target == null || !ClientPlayNetworking.canSend(PickupRequestPayload.TYPE)) {
                continue;
            }

            suppressUseTicks = 2;
            // Only the entity id is sent; the server repeats the range and sight checks on its own
            // data.
            ClientPlayNetworking.send(new PickupRequestPayload(target.getId()));
        }
    }

    /**
     * Draws the target's name whenever one exists, with a count suffix for stacks above 1 (e.g.
     * "Stone x12"); the key prompt below it is drawn only while hints are on.
     */
    private static void renderHint(GuiGraphicsExtractor graphics, DeltaTracker tickDelta) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }

        ItemEntity target = findTarget(client);
        if (target == null) {
            return;
        }

        int centerX = graphics.guiWidth() / 2;
        int centerY = graphics.guiHeight() / 2;
        MutableComponent name = Component.empty().append(target.getItem().getHoverName());
        if (target.getItem().getCount() > 1) {
            name.append(Component.literal(" x" + target.getItem().getCount()));
        }
        graphics.centeredText(client.font, name, centerX, centerY - 31, 0xFFFFFFFF);

        if (!config.showHint()) {
            return;
        }

        renderPickupControl(graphics, client, target, centerX, centerY - 20);
    }

    private static ItemEntity findTarget(Minecraft client) {
        if (client.player == null || client.level == null) {
            return null;
        }

        Vec3 eye = client.player.getEyePosition();
        Vec3 view = eye.add(client.player.getViewVector(1.0F).normalize().scale(PICKUP_RANGE));
        HitResult blockHit = client.level.clip(new ClipContext(eye, view, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, client.player));
        if (blockHit.getType() != HitResult.Type.MISS) {
            // Shortening the ray to the block hit keeps items behind walls and floors out of the
            // search.
            view = blockHit.getLocation();
        }

        // A separate final copy is needed because view is reassigned above and the lambdas below
        // can only capture effectively final locals.
        Vec3 rayEnd = view;
        // Broad-phase box covering the whole ray, grown by 0.5 so items whose boxes stick into the
        // ray's span are included.
        AABB searchBox = new AABB(eye, rayEnd).inflate(0.5);
        return client.level.getEntitiesOfClass(ItemEntity.class, searchBox, Entity::isAlive).stream()
                .filter(item -> DraraTor.visualHitbox(item).clip(eye, rayEnd).isPresent())
                .min(Comparator.comparingDouble(item -> DraraTor.visualHitbox(item).clip(eye, rayEnd)
                        .map(hit -> hit.distanceToSqr(eye))
                        .orElse(Double.MAX_VALUE)))
                .orElse(null);
    }

    private static void renderPickupControl(GuiGraphicsExtractor graphics, Minecraft client, ItemEntity target, int centerX, int y) {
        String keyName = PICKUP_KEY.saveString();
        String label = PICKUP_KEY.getTranslatedKeyMessage().getString();
        // saveString gives the key's saved name; names starting with "key.mouse" are drawn as a
        // mouse icon instead of a keycap.
        boolean mouseKey = keyName.startsWith("key.mouse");
        // Keycaps are the label's width plus 8 pixels, at least 18; a label 6 pixels wide
        // therefore gets 18.
        int controlWidth = mouseKey ? 10 : Math.max(18, client.font.width(label) + 8);
        String action = willSwapHeldItemWhenFull(client, target) ? "Swap" : "Pick up";
        int actionWidth = client.font.width(action);
        // Centres the whole row (control, 4-pixel gap, action text): with an 18-pixel keycap and a
        // 40-pixel action the row is 62 wide and starts 31 left of centre.
        int startX = centerX - (controlWidth + 4 + actionWidth) / 2;

        if (mouseKey) {
            drawMouseControl(graphics, startX, y, keyName);
        } else {
            drawKeycap(graphics, client, startX, y, controlWidth, label);
        }

        graphics.text(client.font, action, startX + controlWidth + 4, y + 2, 0xFFE8E8E8, true);
    }

    /**
     * Three nested fills give a dark 13-pixel-tall outline, a lighter rim and a dark face, with
     * the label centred on top.
     */
    private static void drawKeycap(GuiGraphicsExtractor graphics, Minecraft client, int x, int y, int width, String label) {
        graphics.fill(x, y, x + width, y + 13, 0xFF151515);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 11, 0xFF535353);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 10, 0xFF252525);
        graphics.centeredText(client.font, label, x + width / 2, y + 2, 0xFFFFFFFF);
    }

    /**
     * Draws a 10×12 mouse and colours red the button matched by the end of the key name: left,
     * right or middle half, or a side mark at the lower right for buttons 4 and 5.
     */
    private static void drawMouseControl(GuiGraphicsExtractor graphics, int x, int y, String keyName) {
        int activeButton = 0xFFD83A3A;
        graphics.fill(x, y, x + 10, y + 12, 0xFF111111);
        graphics.fill(x + 1, y + 1, x + 9, y + 11, 0xFFCBCBCB);
        graphics.fill(x + 2, y + 2, x + 8, y + 6, 0xFF777777);
        graphics.fill(x + 5, y + 2, x + 6, y + 6, 0xFF202020);
        graphics.fill(x + 2, y + 6, x + 8, y + 7, 0xFF202020);
        graphics.fill(x + 4, y + 2, x + 6, y + 5, keyName.endsWith("middle") ? activeButton : 0xFF3C3C3C);
        if (keyName.endsWith("left")) {
            graphics.fill(x + 2, y + 2, x + 5, y + 6, activeButton);
        } else if (keyName.endsWith("right")) {
            graphics.fill(x + 6, y + 2, x + 8, y + 6, activeButton);
        } else if (keyName.endsWith("4") || keyName.endsWith("5")) {
            graphics.fill(x + 8, y + 7, x + 10, y + 10, activeButton);
        }
    }

    public static boolean showHints() {
        return config.showHint();
    }

    public static boolean normalPickupEnabled() {
        return config.normalPickup();
    }

    public static void toggleHints() {
        config.toggleHint();
    }

    public static void toggleNormalPickup() {
        config.toggleNormalPickup();
        syncPickupMode();
    }

    public static boolean swapHeldItemWhenFull() {
        return config.swapHeldItemWhenFull();
    }

    public static void toggleSwapHeldItemWhenFull() {
        config.toggleSwapHeldItemWhenFull();
        syncPickupMode();
    }

    public static boolean shouldConsumeUseAction(Minecraft client) {
        // Parsed as (pickup key held and a target exists) or the post-request countdown is still
        // running.
        return PICKUP_KEY.isDown() && findTarget(client) != null || suppressUseTicks > 0;
    }

    /**
     * Mirrors the server's swap check using the local inventory and local option, so the prompt
     * reads "Swap" only when the server would be expected to swap; client.player is non-null
     * because renderHint checked it first.
     */
    private static boolean willSwapHeldItemWhenFull(Minecraft client, ItemEntity target) {
        return config.swapHeldItemWhenFull()
                && !target.getItem().isEmpty()
                && !client.player.getInventory().getSelectedItem().isEmpty()
                && client.player.getInventory().getSlotWithRemainingSpace(target.getItem()) == -1
                && client.player.getInventory().getFreeSlot() == -1;
    }

    /**
     * Called on join and after each pickup-option toggle; does nothing before the config loads or
     * when the server cannot receive the payload.
     */
    private static void syncPickupMode() {
        if (config == null || !ClientPlayNetworking.canSend(PickupModePayload.TYPE)) {
            return;
        }
        ClientPlayNetworking.send(new PickupModePayload(config.normalPickup(), config.swapHeldItemWhenFull()));
    }
}
