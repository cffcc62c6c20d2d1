/*
 * Shows a config screen with three toggle buttons and a Done button, all 200 pixels wide and
 * centred. Each toggle calls the matching DraraTorClient method, which changes and saves the
 * option (and syncs pickup options to the server), then rebuilds its own label from the new state.
 * Closing returns to the screen that opened this one.
 */
package dev.drarator.client;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Small config screen shown from Mod Menu.
final class DraraTorConfigScreen extends Screen {
    private final Screen parent;

    DraraTorConfigScreen(Screen parent) {
        super(Component.literal("FancyPickup"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Toggle rows sit 26 pixels apart (20-pixel buttons with 6-pixel gaps), with a larger gap
        // before Done.
        addRenderableWidget(Button.builder(hintText(), button -> {
                    DraraTorClient.toggleHints();
                    button.setMessage(hintText());
                })
                .bounds(width / 2 - 100, height / 2 - 24, 200, 20)
                .build());

        addRenderableWidget(Button.builder(normalPickupText(), button -> {
                    DraraTorClient.toggleNormalPickup();
                    button.setMessage(normalPickupText());
                })
                .bounds(width / 2 - 100, height / 2 + 2, 200, 20)
                .build());

        addRenderableWidget(Button.builder(swapWhenFullText(), button -> {
                    DraraTorClient.toggleSwapHeldItemWhenFull();
                    button.setMessage(swapWhenFullText());
                })
                .bounds(width / 2 - 100, height / 2 + 28, 200, 20)
                .build());

        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(width / 2 - 100, height / 2 + 66, 200, 20)
                .build());
    }

    @Override
    public void onClose() {
        // Goes back to the screen this one was opened from, given in the constructor.
        minecraft.setScreenAndShow(parent);
    }

    /**
     * Reads the current state each call, so the label is correct both when built and after a
     * toggle.
     */
    private static Component hintText() {
        return Component.literal("Keybind help: " + (DraraTorClient.showHints() ? "ON" : "OFF"));
    }

    private static Component normalPickupText() {
        return Component.literal("Normal walk-over pickup: " + (DraraTorClient.normalPickupEnabled() ? "ON" : "OFF"));
    }

    private static Component swapWhenFullText() {
        return Component.literal("Swap held item when full: " + (DraraTorClient.swapHeldItemWhenFull() ? "ON" : "OFF"));
    }
}
