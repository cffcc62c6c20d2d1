// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    private final KeyMapping keyUse = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.use", InputConstants.Type.MOUSE, 1,
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("minecraft", "gameplay"))));
    public ServerPlayer player;
    public Level level;
    public Screen screen;
    public boolean connected;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The size is fixed at 320 by 240 here, not the window's scaled size.
            screen.init(this, 320, 240);
        }
    }

    private void startUseItem() {
        // Only prints the held item's name; Minecraft uses the item or what the crosshair targets.
        System.out.println("use: " + player.getInventory().getSelectedItem().getHoverName().getString());
    }

    public void tick() {
        while (keyUse.consumeClick()) {
            startUseItem();
        }
        level.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }
}
