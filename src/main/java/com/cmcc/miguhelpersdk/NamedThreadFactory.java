/*
 * ThreadFactory that lets the default factory create each thread and renames it prefix-N counting
 * from 1, e.g. prefix "audio" gives "audio-1", then "audio-2".
 */
package com.cmcc.miguhelpersdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCount;
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.defaultFactory = Executors.defaultThreadFactory();
        // An AtomicInteger keeps numbers unique when threads are requested concurrently.
        this.threadCount = new AtomicInteger(1);
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread newThread = this.defaultFactory.newThread(r);
        newThread.setName(namePrefix + "-" + threadCount.getAndIncrement());
        return newThread;
    }
}
