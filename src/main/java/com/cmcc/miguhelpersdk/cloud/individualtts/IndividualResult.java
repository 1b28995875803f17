package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Reply of a personal-voice call; body is the JSON answer as text.
 */
public class IndividualResult extends BaseResultBean {
    public String body;

    public String getBody() {
        return body;
    }
}
