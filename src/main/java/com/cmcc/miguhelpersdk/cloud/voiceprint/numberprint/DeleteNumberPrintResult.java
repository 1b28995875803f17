package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Reply to a voiceprint deletion; body is "ok" on success.
 */
public class DeleteNumberPrintResult extends BaseResultBean {
    public String body;

    public String getBody() {
        return body;
    }
}
