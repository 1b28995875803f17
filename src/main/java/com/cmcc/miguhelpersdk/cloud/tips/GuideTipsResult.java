package com.cmcc.miguhelpersdk.cloud.tips;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * The guide words shown while listening.
 */
public class GuideTipsResult extends BaseResultBean {
    public String body;

    public String getBody() {
        return body;
    }
}
