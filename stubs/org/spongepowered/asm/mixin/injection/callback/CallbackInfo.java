// Stand-in for Mixin's callback info.
package org.spongepowered.asm.mixin.injection.callback;

public final class CallbackInfo {
    private final String method;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String method, boolean cancellable) {
        this.method = method;
        this.cancellable = cancellable;
    }

    public void cancel() {
        if (!cancellable) {
            // Mixin throws its own CancellationException here instead.
            throw new IllegalStateException(method + " is not cancellable");
        }
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
