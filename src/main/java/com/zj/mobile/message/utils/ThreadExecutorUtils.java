package com.zj.mobile.message.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executors of the messaging module: a pool for independent background work and a single
 * thread for work that must run in order.
 */
public class ThreadExecutorUtils {
    private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            CORE_POOL_SIZE * 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static final ExecutorService THREAD_SINGLE_POOL_EXECUTOR = Executors.newSingleThreadExecutor();

    static {
        THREAD_POOL_EXECUTOR.allowCoreThreadTimeOut(true);
    }
}
