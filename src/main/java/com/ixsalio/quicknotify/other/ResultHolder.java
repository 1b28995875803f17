/*
 * Pairs a result code with an untyped payload, both as public mutable fields.
 */
package com.ixsalio.quicknotify.other;

public class ResultHolder {
    public int code;
    public Object data;

    public ResultHolder(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
