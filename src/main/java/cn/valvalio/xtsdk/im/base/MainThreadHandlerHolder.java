/*
 * Abstract generic base that gives subclasses a Handler on the main thread's looper.
 */
package cn.valvalio.xtsdk.im.base;

import android.os.Handler;
import android.os.Looper;

abstract public class MainThreadHandlerHolder<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
}
