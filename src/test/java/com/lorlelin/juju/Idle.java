package com.lorlelin.juju;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/** Runs the (paused) main looper until work from other threads (OkHttp, Glide, EventBus) has arrived. */
public final class Idle {
    public static void until(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
            Thread.sleep(10);
        }
    }

    /** Runs what is due on the main looper now. */
    public static void run() {
        shadowOf(getMainLooper()).idle();
    }

    private Idle() {}
}
