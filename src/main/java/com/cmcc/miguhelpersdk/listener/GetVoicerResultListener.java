package com.cmcc.miguhelpersdk.listener;

import com.cmcc.miguhelpersdk.model.VoicerBean;

import java.util.List;

/**
 * Receives the list of synthesis voices, or the error code and message.
 */
public interface GetVoicerResultListener {
    void onResult(List<VoicerBean> voicers);

    void onFail(String errorCode, String errorMsg);
}
