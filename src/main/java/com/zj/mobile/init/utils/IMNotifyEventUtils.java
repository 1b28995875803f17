package com.zj.mobile.init.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.lzy.okgo.f.ContextHolder;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.other.CodedArgs;

/**
 * Handles a quick-notify event: shows the in-app dialog, then either a system notification or a
 * badge refresh.
 */
public class IMNotifyEventUtils {
    public static void onMessageEvent(CodedArgs codedArgs) {
        String title = "";
        String body = "";
        boolean shouldLoadMore = false;
        // args may be null, short or wrongly typed; each slot is read only when present with the
        // right type, so a missing slot keeps its empty or false default.
        if (codedArgs.args != null && codedArgs.args.length > 0 && codedArgs.args[0] instanceof String) {
            title = codedArgs.args[0].toString();
        }
        if (codedArgs.args != null && codedArgs.args.length > 1 && codedArgs.args[1] instanceof String) {
            body = codedArgs.args[1].toString();
        }
        if (codedArgs.args != null && codedArgs.args.length > 2 && codedArgs.args[2] instanceof Boolean) {
            shouldLoadMore = (boolean) codedArgs.args[2];
        }
        // The load-more flag is set before the dialog is shown so the dialog sees the new value.
        QuickNotifyApi.Companion.setShouldLoadMore(shouldLoadMore);
        QuickNotifyApi.Companion.showQuickNotifyDialog(body, title, ContextHolder.getInstance().getApplication());
        // In the background a system notification is posted; in the foreground only the unread
        // badge is updated, and only when a listener is registered.
        if (isBackground(ContextHolder.getInstance().getApplication())) {// 后台运行时发系统通知
            QuickNotifyApi.Companion.showQuickNotifySystemNotify(body, ContextHolder.getInstance().getApplication(),
                    IMInitialize.getInstance().getMyAppIcon(), title);
        } else {
            int quickNotifyUnreadNum = InjectionWrapper.getTempInjection().getQuickNotifyUnreadNum();
            if (IMInitialize.getInstance().mCallBackQuickNotifyMessageBadgeListener != null)
                IMInitialize.getInstance().mCallBackQuickNotifyMessageBadgeListener.showMessageBadge(quickNotifyUnreadNum);
        }
    }

    /**
     * 判断app是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo appProcess;
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : am.getRunningAppProcesses()) {
            appProcess = runningAppProcessInfo;
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
