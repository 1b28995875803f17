/*
 * Generic single-method callback that receives one loaded value of type T.
 */
package cn.valvalio.xtsdk.core.callback;

public interface LoadCallback<T> {
    void onLoad(T t);
}
