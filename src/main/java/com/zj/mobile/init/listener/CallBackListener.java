/*
 * Result callback: onSuccess gets a code and a message, onError an OkGo Response of String.
 */
package com.zj.mobile.init.listener;

import com.lzy.okgo.model.Response;

public interface CallBackListener {
    void onSuccess(int code, String msg);
    void onError(Response<String> msg);
}
