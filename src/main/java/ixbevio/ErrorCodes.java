/*
 * Holds fixed error codes as strings in two families, negative codes and eight-digit codes, each
 * exposed through a static getter. The companion instance carries no state.
 */
package ixbevio;

import kotlin.Metadata;

@Metadata
public final class ErrorCodes {
    /**
     * Built through the byte-argument constructor, which ignores its argument and delegates to the
     * private no-arg constructor.
     */
    public static final ErrorCodesCompanion Companion = new ErrorCodesCompanion((byte) 0);
    /**
     * Codes are strings, not numbers, so comparing them reliably needs equals rather than ==. For
     * example, getCodeMinus100() returns the text "-100".
     */
    private static final String code10021003 = "10021003";
    private static final String code10021004 = "10021004";
    private static final String code10021005 = "10021005";
    private static final String code10021006 = "10021006";
    private static final String code10021007 = "10021007";
    private static final String codeMinus100 = "-100";
    private static final String codeMinus101 = "-101";
    private static final String codeMinus102 = "-102";
    private static final String codeMinus103 = "-103";
    private static final String codeMinus104 = "-104";
    private static final String codeMinus105 = "-105";
    private static final String codeMinus106 = "-106";

    public static final String getCodeMinus100() {
        return codeMinus100;
    }

    public static final String getCodeMinus101() {
        return codeMinus101;
    }

    public static final String getCodeMinus102() {
        return codeMinus102;
    }

    public static final String getCodeMinus103() {
        return codeMinus103;
    }

    public static final String getCodeMinus104() {
        return codeMinus104;
    }

    public static final String getCodeMinus105() {
        return codeMinus105;
    }

    public static final String getCodeMinus106() {
        return codeMinus106;
    }

    public static final String getCode10021003() {
        return code10021003;
    }

    public static final String getCode10021004() {
        return code10021004;
    }

    public static final String getCode10021005() {
        return code10021005;
    }

    public static final String getCode10021007() {
        return code10021007;
    }

    @Metadata
    public static final class ErrorCodesCompanion {
        private ErrorCodesCompanion() {
        }

        /**
         * The byte value is discarded. This constructor is the one ErrorCodes uses to create
         * Companion while the no-arg constructor stays private.
         */
        public ErrorCodesCompanion(byte b) {
            this();
        }
    }
}
