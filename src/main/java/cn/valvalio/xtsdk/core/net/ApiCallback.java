/*
 * Receives either a typed result or an integer error code with a message.
 */
package cn.valvalio.xtsdk.core.net;

public interface ApiCallback<T> {
    void onSuccess(T data);

    void onError(int code, String message);
}
