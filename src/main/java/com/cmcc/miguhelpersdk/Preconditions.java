/*
 * Builds an IllegalArgumentException from a format string.
 */
package com.cmcc.miguhelpersdk;

public class Preconditions {

    public static void fail(String format, Object... arguments) {
        // Throws on every call and never returns normally.
        throw new IllegalArgumentException(String.format(format, arguments));
    }

}
