/*
 * Adds an HTTP status code and message to the header store; setStatus and onResult record them,
 * and getCode and getMessage return them.
 */
package com.cmcc.miguhelpersdk;

public class ServerHandshakeImpl extends HandshakeImpl implements IatSessionCallback {

    public short httpStatus;
    public String httpStatusMessage;

    @Override
    public void setStatus(short status) {
        this.httpStatus = status;
    }

    @Override
    public short getCode() {
        return httpStatus;
    }

    @Override
    public String getMessage() {
        return this.httpStatusMessage;
    }

    @Override
    public void onResult(String message) {
        this.httpStatusMessage = message;
    }
}
