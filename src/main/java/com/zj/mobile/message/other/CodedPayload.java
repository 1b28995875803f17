/*
 * Pairs an int code with one object payload; the code is reachable only through its public field.
 */
package com.zj.mobile.message.other;

public class CodedPayload {
    public int code;
    public Object payload;

    public CodedPayload(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

}
