/*
 * Login result callback: success passes an untyped data Object and the password, failure a code
 * string.
 */
package com.zj.mobile.init.listener;

public interface IMCallBackListener {
    void loginSuccess(Object data,String password);
    void loginFailed(String code);
}
