package com.zj.mobile.message.bean;

/**
 * Reply of confirming (or cancelling) a scanned login code.
 */
public class ScanQrCodeBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Where the login comes from: "0" and "2" are the PC clients.
         */
        private String sourceType;

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * The client that logs in: "Android_Pad_" or "IOS_Pad_" for a pad, else a Windows client.
         */
        private String clientType;

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

    }

}
