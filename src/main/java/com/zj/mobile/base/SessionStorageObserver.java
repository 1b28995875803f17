package com.zj.mobile.base;

/**
 * Description: SessionStorage监听
 */
public class SessionStorageObserver {

    /**
     * 注入的js代码
     */
    public static final String JS = "";
}
