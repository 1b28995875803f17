/*
 * Gson maps the reply onto this shape, so a missing body or voices field stays null, and readers
 * need to check both levels.
 */
package com.cmcc.miguhelpersdk.cloud.voicer;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.cmcc.miguhelpersdk.model.VoicerBean;
import java.util.List;

/**
 * The synthesis voices on offer.
 */
public class GetVoicerResult extends BaseResultBean {
    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Mirrors the nested body object of the reply, whose voices field holds the list.
     */
    public static class BodyBean {
        public List<VoicerBean> voices;

        public List<VoicerBean> getVoices() {
            return voices;
        }
    }
}
