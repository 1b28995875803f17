/*
 * Checked exception carrying one integer error code, readable from the field or the getter.
 */
package com.cmcc.miguhelpersdk;

public class ErrorCodeException2 extends Exception {
    public final int errorCode;

    public ErrorCodeException2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
