package com.ixsalio.quicknotify.api;

import com.ixsalio.quicknotify.bean.PagingParamsBean;
import com.ixsalio.quicknotify.bean.StatusBean;

/**
 * Callbacks the host app implements to receive results and messages from this module.
 */
public interface ResponseCallback<T> {

    /**
     * called when error.
     * @param message error message.
     */
    void onError(String message);

    /**
     * called when toast.
     * @param message message
     */
    void onToast(String message);

    /**
     * called when notice.
     * @param message message.
     */
    void onNotice(String message);

    /**
     * called when success.
     * @param message success message.
     */
    void onSuccess(String message);

    /**
     * called when success.
     */
    void onSuccess(String serial, String extra, String fromPhone);

    /**
     * @param params {@link PagingParamsBean} params.
     */
    void onLoadSuccess(PagingParamsBean params, String detail);

    /**
     * @param statusBean {@link StatusBean} object
     */
    void onStatusUpdate(StatusBean statusBean, String userId);
}
