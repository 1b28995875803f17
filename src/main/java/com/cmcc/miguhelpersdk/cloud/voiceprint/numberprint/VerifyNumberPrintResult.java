package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Reply to a voiceprint check: the match score.
 */
public class VerifyNumberPrintResult extends BaseResultBean {
    public float body;

    public float getBody() {
        return body;
    }
}
