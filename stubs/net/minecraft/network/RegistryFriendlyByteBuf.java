// Stand-in for Minecraft's packet buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;

public final class RegistryFriendlyByteBuf {
    /**
     * Fixed at 256 bytes here; writing past that throws, where Netty buffers grow.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readIndex;

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get(readIndex++) != 0;
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        readIndex += 4;
        return bytes.getInt(readIndex - 4);
    }
}
