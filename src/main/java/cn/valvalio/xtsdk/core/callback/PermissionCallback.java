package cn.valvalio.xtsdk.core.callback;

import android.app.Activity;

/**
 * Reports the permission result with the current page and whether a dialog should be shown.
 */
public interface PermissionCallback {
    /**
     * 权限回调结果
     *
     * @param activity     当前页面
     * @param isShowDialog 是否显示弹窗
     */
    void onPermission(Activity activity, boolean isShowDialog);
}
