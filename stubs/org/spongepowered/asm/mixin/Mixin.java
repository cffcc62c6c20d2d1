// Stand-in for Mixin's annotation.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    /**
     * A single class here; Mixin takes an array.
     */
    Class<?> value();
}
