/*
 * Contract for opening a user's info view from a FragmentActivity with a SimpleCallback, with an
 * optional isShowConference flag.
 */
package cn.valvalio.xtsdk.core.callback;

import androidx.fragment.app.FragmentActivity;

import cn.valvalio.xtsdk.core.bean.UserInfoBean;

public interface UserAction {
    // 启动用户信息
    void launchUserInfo(FragmentActivity activity, UserInfoBean info, SimpleCallback callback);
    // 启动用户信息
    void launchUserInfo(FragmentActivity activity, UserInfoBean info, boolean isShowConference, SimpleCallback callback);
}
