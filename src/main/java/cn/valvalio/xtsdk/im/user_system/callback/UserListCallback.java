/*
 * Callback that receives a loaded list of name and value user entries.
 */
package cn.valvalio.xtsdk.im.user_system.callback;

import cn.valvalio.xtsdk.core.bean.NameValue;

import java.util.List;

public interface UserListCallback {
    public void onUsersLoaded(List<NameValue> nameValues);
}
