/*
 * Login callback: both paths receive the UserInfoBean, and onError also gets the OkGo Response of
 * String.
 */
package com.zj.mobile.init.listener;

import com.lzy.okgo.model.Response;
import com.zj.mobile.message.bean.UserInfoBean;

public interface IMLoginListener {
    void onSuccess(UserInfoBean userInfoBean);
    void onError(Response<String> msg, UserInfoBean userInfoBean);
}
