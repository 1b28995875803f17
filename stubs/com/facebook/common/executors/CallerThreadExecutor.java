// Stands in for Fresco's common.executors.CallerThreadExecutor (Fresco's native part cannot load on this JVM): runs each task on the thread that hands it over.
package com.facebook.common.executors;

import java.util.concurrent.Executor;

public final class CallerThreadExecutor implements Executor {

    private static final CallerThreadExecutor INSTANCE = new CallerThreadExecutor();

    public static CallerThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
