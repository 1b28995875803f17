package com.zj.mobile.bingo.util.location;

/**
 * Result of an asynchronous request: onResult with the value, or onError with the cause.
 */
public interface ICallback<T> {
    void onResult(T arg);

    void onError(Throwable throwable);
}
