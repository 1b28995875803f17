/*
 * Holds a token response. The inner Result carries the session token, its expiry, an app access
 * token, a config timestamp, an IM token and two server flags. The flags are read through helper
 * methods instead of raw: shouldVerifySms tells whether an SMS code must be checked, and
 * showAvatar tells whether staff avatars are displayed. The outer shouldVerifySms is null-safe and
 * returns false when no result was received.
 */
package com.zj.mobile.message.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppAccessTokenBean extends ResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public boolean shouldVerifySms() {
        // Short-circuits on a null result, so a response without a result never asks for SMS
        // verification.
        return result != null && result.shouldVerifySms();
    }

    public static class Result {
        @SerializedName("token")
        private String token;
        /**
         * Boxed, so a missing expire stays null rather than 0.
         */
        @SerializedName("expire")
        private Integer expire;
        @SerializedName("appAccessToken")
        private String appAccessToken;
        @SerializedName("configTimestamp")
        private Long configTimestamp;
        /*
            短信验证标记
        */
        @SerializedName("verifyCodeFlag")
        private String verifyCodeFlag;

        /*
            im token
        */
        @SerializedName("imToken")
        private String imToken;
        /**
         * staffImageStatus	头像隐藏标记，0显示，1不显示
         */
        @SerializedName("staffImageStatus")
        private String staffImageStatus;

        public boolean showAvatar() {

            // True for "0" and for a null or empty flag, false for any other value. For example,
            // "1" hides the avatar, while a missing flag shows it.
            return "0".equals(staffImageStatus) || TextUtils.isEmpty(staffImageStatus);
        }

        public String getStaffImageStatus() {
            return staffImageStatus;
        }

        public void setStaffImageStatus(String staffImageStatus) {
            this.staffImageStatus = staffImageStatus;
        }

        public boolean shouldVerifySms() {
            // Only the exact string "1" asks for verification; null, "" and "0" all give false,
            // because TextUtils.equals is null-safe.
            return TextUtils.equals("1", verifyCodeFlag);
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Integer getExpire() {
            return expire;
        }

        public void setExpire(Integer expire) {
            this.expire = expire;
        }

        public String getAppAccessToken() {
            return appAccessToken;
        }

        public void setAppAccessToken(String appAccessToken) {
            this.appAccessToken = appAccessToken;
        }

        public Long getConfigTimestamp() {
            return configTimestamp;
        }

        public void setConfigTimestamp(Long configTimestamp) {
            this.configTimestamp = configTimestamp;
        }

        public String getVerifyCodeFlag() {
            return verifyCodeFlag;
        }

        public void setVerifyCodeFlag(String verifyCodeFlag) {
            this.verifyCodeFlag = verifyCodeFlag;
        }

        public String getImToken() {
            return imToken;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }
    }

}
