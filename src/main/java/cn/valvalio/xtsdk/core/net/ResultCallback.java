/*
 * Typed callback: data on success, otherwise a string code and message.
 */
package cn.valvalio.xtsdk.core.net;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onFailure(String errCode, String errMsg);
}
