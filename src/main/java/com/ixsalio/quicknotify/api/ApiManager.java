package com.ixsalio.quicknotify.api;

import com.blankj.utilcode.util.LogUtils;
import com.ixsalio.quicknotify.base.ResponseBean;

/**
 * Process-wide holder for the NotifyService and ResponseCallback the host app sets.
 */
public class ApiManager {
    private static ApiManager instance;
    private NotifyService notifyService;
    private ResponseCallback<ResponseBean> responseCallback;

    /**
     * get instance of {@link ApiManager}.
     * @return instance of {@link ApiManager}
     */
    public static ApiManager getInstance() {
        // Locks on every call, not only the first, so only one instance is ever created.
        synchronized (ApiManager.class) {
            if (instance == null) {
                instance = new ApiManager();
            }
        }
        return instance;
    }

    /**
     * get instance of {@link ResponseCallback}.
     * @return {@link ResponseCallback}
     */
    public ResponseCallback<ResponseBean> getResponseCallback() {
        return responseCallback;
    }

    /**
     * @param responseCallbackParam App realization of {@link ResponseCallback}
     */
    public void setResponseCallback(ResponseCallback<ResponseBean> responseCallbackParam) {
        this.responseCallback = responseCallbackParam;
    }

    /**
     * get {@link NotifyService}, logs when it has not been set.
     */
    public NotifyService getNotifyService() {
        // Only logs when unset; callers still get null and must check.
        if (this.notifyService == null) {
            LogUtils.e("QuickNotify App Api 接口方法未设置");
        }
        return notifyService;
    }

    public void setNotifyService(NotifyService notifyService) {
        this.notifyService = notifyService;
    }
}
