package ixbevio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker pools for the RxSchedulers transformers: poolA grows with the load, poolB runs one task
 * at a time in order.
 */
public final class ExecutorPools {
    public static final ExecutorService poolA = Executors.newCachedThreadPool();
    public static final ExecutorService poolB = Executors.newSingleThreadExecutor();
}
