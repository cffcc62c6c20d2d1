// Stand-in for Minecraft's button.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class Button {
    private final Consumer<Button> onPress;
    private Component message;

    private Button(Component message, Consumer<Button> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, Consumer<Button> onPress) {
        return new Builder(new Button(message, onPress));
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void onPress() {
        onPress.accept(this);
    }

    public record Builder(Button build) {
        public Builder bounds(int x, int y, int width, int height) {
            // Position and size are ignored here; Minecraft's builder applies them.
            return this;
        }
    }
}
