/*
 * Pairs an int code with a varargs array of arguments, both exposed as public fields and getters.
 */
package com.zj.mobile.message.other;

public class CodedArgs {
    public int code;
    public Object[] args;

    public CodedArgs(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
