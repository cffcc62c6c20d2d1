// Stand-in for Minecraft's GUI drawing: records the calls as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class GuiGraphicsExtractor {
    public final List<String> calls = new ArrayList<>();

    public int guiWidth() {
        // Fixed here; Minecraft's depends on window size and GUI scale.
        return 320;
    }

    public int guiHeight() {
        return 240;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is not recorded.
        calls.add(String.format("text \"%s\" %d %d %08x", text, x, y, color));
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        calls.add(String.format("centeredText \"%s\" %d %d %08x", text, x, y, color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }
}
