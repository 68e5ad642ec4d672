package com.lordavex.who.subscription.util;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns a callback-style billing query into a blocking call: {@link #execute} starts
 * {@link #run}, which sets the result through {@link #setResult} whenever its callback arrives,
 * and waits for that result. The first result set is the one returned. A query that answers
 * nothing within the time limit gives null.
 */
public abstract class AsyncRunnable<T> {
    private static final long TIMEOUT_MS = 30_000L;

    public abstract void run(AtomicReference<T> result);

    /**
     * Keeps the first value only, and wakes the waiting caller.
     */
    protected void setResult(AtomicReference<T> result, T value) {
        synchronized (result) {
            if (result.compareAndSet(null, value)) {
                result.notifyAll();
            }
        }
    }

    public static <T> T execute(AsyncRunnable<T> runnable) {
        AtomicReference<T> result = new AtomicReference<>();
        runnable.run(result);
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        synchronized (result) {
            while (result.get() == null) {
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) {
                    break;
                }
                try {
                    result.wait(remaining);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return result.get();
        }
    }
}
