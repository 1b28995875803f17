/*
 * Gson model of the ResponseBean envelope and a nested result whose only field is loginTempToken,
 * read through getResult().getLoginTempToken(). result is null when the reply omits it.
 */
package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;

/**
 * Response holding the temporary token that must accompany a phone-number login.
 */
public class PhoneLoginTempTokenBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String loginTempToken;

        public String getLoginTempToken() {
            return loginTempToken;
        }

        public void setLoginTempToken(String loginTempToken) {
            this.loginTempToken = loginTempToken;
        }

    }

}
