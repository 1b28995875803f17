/*
 * Holds one fixed pool sized to the processor count, whose daemon threads do not keep the process
 * alive. Callers split work, submit each part and then block in waitForCompletion.
 */
package ixbevio;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shared pool for splitting the pointwise stages of a large transform across cores.
 */
public final class ConcurrencyHelper {
    private static final int THREADS = Runtime.getRuntime().availableProcessors();
    /**
     * newFixedThreadPool rejects counts below 1, hence the max.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(Math.max(THREADS, 1), r -> {
        Thread thread = new Thread(r, "fft-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static int getThreadCount() {
        return THREADS;
    }

    /** Sizes above this are worth splitting. */
    public static int getThreshold() {
        return 8192;
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }

    /**
     * Waits in array order and stops at the first failure, rethrowing its cause; an interrupt
     * restores the flag and returns without waiting for the rest.
     */
    public static void waitForCompletion(Future<?>[] futures) {
        try {
            for (Future<?> future : futures) {
                future.get();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
