/*
 * Wraps the result of a QR code check: the client type, a usable status and the QR code type.
 */
package com.zj.mobile.message.bean;

public class CheckQrCodeBean extends ResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Declared without static, so each Result instance belongs to an enclosing CheckQrCodeBean
     * instance.
     */
    public class Result {
        private String clientType;
        /**
         * A primitive int, so an absent status reads as 0.
         */
        private int usableStatus;

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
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

        /**
         * Declared after its accessors but mapped like the other fields, by its name QRCodeType.
         */
        private String QRCodeType;

    }
}
