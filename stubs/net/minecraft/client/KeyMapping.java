// Stand-in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final String[] MOUSE_BUTTONS = {"left", "right", "middle"};

    private final String name;
    private String key;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.name = name;
        key = type == InputConstants.Type.MOUSE ? "key.mouse." + MOUSE_BUTTONS[code] : "key.keyboard." + Character.toLowerCase((char) code);
    }

    public String getName() {
        return name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDown(boolean down) {
        // Presses count as clicks here; Minecraft counts clicks outside setDown.
        clicks += down ? 1 : 0;
        this.down = down;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        return clicks > 0 && clicks-- > 0;
    }

    public String saveString() {
        return key;
    }

    public Component getTranslatedKeyMessage() {
        // Upper-cases the last part of the name, so key.mouse.right gives RIGHT, not a localized
        // name.
        return Component.literal(key.substring(key.lastIndexOf('.') + 1).toUpperCase());
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
