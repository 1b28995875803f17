/*
 * Reply bean built on the shared ResponseBean envelope, with a nested Result that holds the
 * scanned code's kind, usability, QR code type, client type and target web URL. Every value is
 * read and written through plain getters and setters.
 */
package com.zj.mobile.message.bean;

/**
 * Reply of the QR code check: what kind of code was scanned and where it leads.
 */
public class CheckQrCodeV3Bean extends ResponseBean {
    /**
     * Stays null until set or filled from a reply that contains it.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String type;
        /**
         * A primitive int, so a reply without this value reads as 0, not null.
         */
        private int usableStatus;
        private String QRCodeType;
        private String clientType;
        private String webUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUsableStatus() {
            return usableStatus;
        }

        public void setUsableStatus(int usableStatus) {
            this.usableStatus = usableStatus;
        }

        public String getQRCodeType() {
            return QRCodeType;
        }

        public void setQRCodeType(String QRCodeType) {
            this.QRCodeType = QRCodeType;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

    }

}
