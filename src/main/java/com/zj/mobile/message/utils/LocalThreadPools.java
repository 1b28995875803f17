/*
 * One lazily created, process-wide executor for background tasks. Double-checked locking on a
 * volatile field ensures that only one instance is ever built.
 */
package com.zj.mobile.message.utils;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide pool for local (database) work started from screens.
 */
public class LocalThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 processors, the core size is max(2, min(7, 4)) = 4 and the maximum is 17. Because the
     * queue is unbounded, tasks wait in it rather than starting threads past the core count.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static volatile LocalThreadPools instance;
    private final ThreadPoolExecutor executor;

    private LocalThreadPools(Context context) {
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also stop after 30 idle seconds, so an idle pool keeps no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static LocalThreadPools getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalThreadPools.class) {
                if (instance == null) {
                    instance = new LocalThreadPools(context);
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
