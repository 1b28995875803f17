package com.cmcc.miguhelpersdk.cloud;

/**
 * Gateway envelope shared by the service replies: state "OK" on success, otherwise the gateway's
 * error code and message.
 */
public class BaseResultBean {
    public String state;
    public String errorCode;
    public String errorMessage;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "BaseResultBean{state='" + state + "', errorCode='" + errorCode + "', errorMessage='" + errorMessage + "'}";
    }
}
