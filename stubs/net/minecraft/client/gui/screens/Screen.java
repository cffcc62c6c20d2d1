// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected int width;
    protected int height;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T button) {
        // Only listed here; Minecraft also renders the widget and routes input to it.
        buttons.add(button);
        return button;
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }

    public Component getTitle() {
        return title;
    }

    public List<Button> buttons() {
        return buttons;
    }
}
