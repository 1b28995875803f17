/*
 * Holds a result made of a URL and a navigation flag, bound to the "result" key by Gson.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

public class TodoUrlBean extends ResponseBean {

    @SerializedName("result")
    private ResultDTO result;

    /**
     * Null when no result was set.
     */
    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String url;
        private boolean navigationFlag = false;

        /**
         * The only constructor, so code building a result must give both values; the field
         * initializer false is always overwritten here.
         */
        public ResultDTO(String url,boolean navigationFlag) {
            this.url = url;
            this.navigationFlag = navigationFlag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isNavigationFlag() {
            return navigationFlag;
        }

        public void setNavigationFlag(boolean navigationFlag) {
            this.navigationFlag = navigationFlag;
        }
    }
}
