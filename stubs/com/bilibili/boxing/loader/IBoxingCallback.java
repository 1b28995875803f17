// Stands in for Boxing (com.bilibili.boxing.loader.IBoxingCallback): the end of a full-size image
// load: loaded or failed.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
