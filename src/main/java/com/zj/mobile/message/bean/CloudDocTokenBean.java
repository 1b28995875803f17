/*
 * Holds a response whose result is a nested Token with two strings, a company token and a user
 * token; callers reach them through getResult() and the Token getters, and result stays null until
 * set.
 */
package com.zj.mobile.message.bean;

/**
 * 云文档token
 */
public class CloudDocTokenBean extends ResponseBean {

    /**
     * result : {"companyToken":"<company-token>","userToken":"<user-token>"}
     */

    private Token result;

    public Token getResult() {
        return result;
    }

    public void setResult(Token result) {
        this.result = result;
    }

    /**
     * A plain holder with no checks, so either token is null if it was never set.
     */
    public static class Token {
        /**
         * companyToken : <company-token>
         * userToken : <user-token>
         */

        private String companyToken;
        private String userToken;

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getCompanyToken() {
            return companyToken;
        }

        public void setCompanyToken(String companyToken) {
            this.companyToken = companyToken;
        }
    }
}
