// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

public final class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public MutableComponent append(Component other) {
        // Only the text is kept, no style.
        text.append(other.getString());
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
