package com.lorlelin.juju;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.lzy.okgo.OkGo;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/** Runs the (paused) main looper until work from other threads (OkHttp, Glide, EventBus) has arrived. */
public final class Idle {
    /**
     * Until done, or timeoutMs have passed. A condition that throws (a view not made yet) counts as
     * not done; at the timeout its last throw is the cause.
     */
    public static void until(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            Throwable last = null;
            try {
                if (done.getAsBoolean()) return;
            } catch (RuntimeException | AssertionError e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms", last);
            Thread.sleep(10);
        }
    }

    /** Runs what is due on the main looper now. */
    public static void run() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until no request is on its way and every answer has been handled on the main looper,
     * the requests that answers start too. Before each tap (Flows.click) the screen has settled, as
     * for a user; at the end of each test (TestMyApp) answers come in this test's app, not in the
     * next one's.
     */
    public static void settle() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        try {
            do {
                until(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0, 60000);
                run();
            } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private Idle() {}
}
