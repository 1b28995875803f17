package com.ixsalio.quicknotify.api;

import com.ixsalio.quicknotify.bean.PagingParamsBean;
import com.ixsalio.quicknotify.bean.StatusBean;

/**
 * Callbacks through which the host app delivers the replies of the NotifyService requests to the
 * screen that is registered in ApiManager.
 */
public interface ResponseCallback<T> {

    /**
     * Reply of the sign-login request; carries the session id.
     * @param response reply JSON.
     */
    void onSignLoginResponse(String response);

    /**
     * called when error.
     * @param requestTag URL of the request that failed.
     * @param code error code.
     * @param message error message.
     */
    void onError(String requestTag, String code, String message);

    /**
     * Reply of a detail request.
     * @param response reply JSON.
     */
    void onDataResult(String response);

    /**
     * called when success, with the reply of a create or other action request.
     * @param response reply JSON.
     */
    void onResult(String response);

    /**
     * called when a new session id is obtained.
     */
    void onSessionId(String sessionId);

    /**
     * @param pagingParams {@link PagingParamsBean} the page was requested with.
     */
    void onPagingResult(PagingParamsBean pagingParams, String data);

    /**
     * @param statusBean {@link StatusBean} object that was sent with the update.
     */
    void onStatusResult(StatusBean statusBean, String data);
}
