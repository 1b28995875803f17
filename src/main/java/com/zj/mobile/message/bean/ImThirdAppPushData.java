/*
 * Describes an app push message and checks whether it applies to the current user. validate asks
 * InjectionWrapper for the current uid and accepts the message only when that uid is listed.
 */
package com.zj.mobile.message.bean;

import android.util.Log;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

public class ImThirdAppPushData {
    public String app_Id;
    public String appNavigationType;
    @Deprecated
    public String app_JumpVC;
    public String app_Type;
    public String app_URL;
    public String pc_URL;
    public String sso_Method;
    @Deprecated
    public String pc_sso_Method;
    public List<String> uidList;

    /**
     * Calls newUId on every check and logs it at error level under the tag "omg". Returns true
     * only when ToolsUtils.hasNon is false for app_URL, sso_Method, app_Type and app_Id, uidList
     * is non-null, and uidList contains that uid. For example, with uidList ["a","b"] and uid "c"
     * it returns false. pc_URL, appNavigationType and the deprecated fields are not checked.
     */
    public boolean validate() {
        final String uid = InjectionWrapper.getTempInjection().newUId();
        Log.e("omg", "new uid:" + uid);
        return !ToolsUtils.hasNon(app_URL, sso_Method, app_Type, app_Id)
                && uidList != null && uidList.contains(uid);
    }
}
