package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Reply to a voiceprint registration; body is "ok" on success.
 */
public class RegisterNumberPrintResult extends BaseResultBean {
    public String body;

    public String getBody() {
        return body;
    }
}
