package util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Guard against a second submit while one is running: acquire (or tryAcquire) is true only for
 * the first caller until release is called, which every path after a request must do.
 */
public class SubmitGuard {

    private final AtomicBoolean busy = new AtomicBoolean(false);

    public boolean acquire() {
        return busy.compareAndSet(false, true);
    }

    public boolean tryAcquire() {
        return acquire();
    }

    public void release() {
        busy.set(false);
    }
}
