package com.bradetro.sdk.core.others;

import java.util.concurrent.atomic.AtomicBoolean;

/** Marks the SDK's initialization done: a second init is refused, the debug screens open after it. */
public final class ComponentGate {

    private static final AtomicBoolean done = new AtomicBoolean(false);

    private ComponentGate() {
    }

    public static boolean isBlocked() {
        return done.get();
    }

    public static boolean isEnabled() {
        return done.get();
    }

    public static void markDone() {
        done.set(true);
    }
}
