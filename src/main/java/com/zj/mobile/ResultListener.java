package com.zj.mobile;

/**
 * 结果回调接口
 */
public interface ResultListener {
    /**
     * 返回结果
     */
    void getResult(String result);
    /**
     * 失败回调
     */
    void fail(String message);
    /**
     * 关闭回调
     */
    void closing(String msg);
}
