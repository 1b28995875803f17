/*
 * Async task contract: setInput, then start with a callback; cancel stops it.
 */
package com.cmcc.miguhelpersdk;

public interface Skill<I, R> {

    void setInput(I input);
    void start(Callback2<R> callback);
    void cancel();
}
