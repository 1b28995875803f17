/*
 * Wraps any Throwable as an unchecked exception and keeps it as the cause.
 */
package com.cmcc.miguhelpersdk;

public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
