// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_F = 70;
    public static final int KEY_H = 72;

    public enum Type { KEYSYM, MOUSE }
}
