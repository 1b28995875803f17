// Stands in for Fresco's common.references.CloseableReference (Fresco's native part cannot load on this JVM): a handle on a result.
package com.facebook.common.references;

import java.io.Closeable;

public final class CloseableReference<T> implements Closeable {

    private T value;

    public CloseableReference(T value) {
        this.value = value;
    }

    public synchronized T get() {
        return value;
    }

    @Override
    public synchronized void close() {
        value = null;
    }
}
