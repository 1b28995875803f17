/*
 * Error-code exception with code 1009 that also records a maximum length for callers to read.
 */
package com.cmcc.miguhelpersdk;

public class SizeLimitException extends ErrorCodeException {

    public final int maxLength;

    public SizeLimitException(int maxLength) {
        super(1009);
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public SizeLimitException(String description) {
        // When no length is given, getMaxLength returns Integer.MAX_VALUE.
        this(description, Integer.MAX_VALUE);
    }

    public SizeLimitException(String description, int maxLength) {
        super(1009, description);
        this.maxLength = maxLength;
    }
}
