/*
 * Checked exception that carries an integer error code, set once at construction, optionally with
 * a message or a cause, readable through the field or getCode.
 */
package com.cmcc.miguhelpersdk;

public class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ErrorCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ErrorCodeException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
