// Stands in for Fresco's datasource.DataSource (Fresco's native part cannot load on this JVM): a result that arrives later and is handed to each subscriber on its executor.
package com.facebook.datasource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DataSource<T> {

    private final List<Object[]> subscribers = new ArrayList<>();
    private boolean finished;
    private T result;
    private Throwable failure;

    @SuppressWarnings("unchecked")
    public void subscribe(DataSubscriber<T> subscriber, Executor executor) {
        synchronized (this) {
            if (!finished) {
                subscribers.add(new Object[]{subscriber, executor});
                return;
            }
        }
        notify(subscriber, executor);
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Throwable getFailureCause() {
        return failure;
    }

    public boolean hasFailed() {
        return getFailureCause() != null;
    }

    /** Completes the source with a result or a failure and tells the subscribers. */
    @SuppressWarnings("unchecked")
    public void finish(T result, Throwable failure) {
        List<Object[]> waiting;
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            this.result = result;
            this.failure = failure;
            waiting = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Object[] s : waiting) {
            notify((DataSubscriber<T>) s[0], (Executor) s[1]);
        }
    }

    private void notify(DataSubscriber<T> subscriber, Executor executor) {
        executor.execute(() -> {
            if (hasFailed()) {
                subscriber.onFailure(this);
            } else {
                subscriber.onNewResult(this);
            }
        });
    }
}
