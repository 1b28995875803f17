/*
 * Callback that reports a finished operation with an integer code and reason text.
 */
package com.zj.mobile.message.listener;

public interface FinishListener {
    /**
     * 完成回调
     *
     * @param reason
     */
    void onResult(int code, String reason);

}
