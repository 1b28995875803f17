/*
 * Declares a call operation that takes a number and a Void result callback.
 */
package cn.valvalio.xtsdk.im;

import cn.valvalio.xtsdk.im.base.MainThreadHandlerHolder;

public interface CallHelper {
    public void call(String number, MainThreadHandlerHolder<Void> resultCallback);
}
