// Stands in for Fresco's datasource.DataSubscriber (Fresco's native part cannot load on this JVM).
package com.facebook.datasource;

public interface DataSubscriber<T> {
    void onNewResult(DataSource<T> dataSource);

    void onFailure(DataSource<T> dataSource);
}
