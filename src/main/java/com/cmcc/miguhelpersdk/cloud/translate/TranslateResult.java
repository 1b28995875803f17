package com.cmcc.miguhelpersdk.cloud.translate;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Translation result; body.errCode is "0" when the text was translated.
 */
public class TranslateResult extends BaseResultBean {
    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * The translation and its error code.
     */
    public static class BodyBean {
        public String errCode;
        public String errStr;
        public String result;

        public String getErrCode() {
            return errCode;
        }
    }

    @Override
    public String toString() {
        return "TranslateResult{state='" + state + "', errCode='" + (body == null ? null : body.errCode) + "', result='" + (body == null ? null : body.result) + "'}";
    }
}
