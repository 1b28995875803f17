/*
 * Generic outcome callback: success gets a typed T, failed gets a String error.
 */
package com.zj.mobile;

/**
 * 统一回调接口
 */
public interface ApiCallback<T> {
    void success(T result);
    void failed(String error);
}
