/*
 * Supplies string constants through static getters; every getter except getSsoKey rebuilds its
 * text on each call by passing a byte array to decodeXor, and getPrefixedConstantE and
 * getCompositeConstant add "$" separators around the decoded text. No state is kept, so nothing is
 * cached between calls.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

public class ConstantStrings {
    public static String getConstantA() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantB() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantC() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantD() {
        return decodeXor(new byte[]{});
    }

    public static String getPrefixedConstantE() {
        return "$" + decodeXor(new byte[]{});
    }

    public static String getConstantF() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantG() {
        return decodeXor(new byte[]{});
    }

    /**
     * Joins two separately decoded parts in the form first + "$" + second + "$@".
     */
    public static String getCompositeConstant() {
        return decodeXor(new byte[]{}) + "$" + decodeXor(new byte[]{}) + "$@";
    }

    public static String getConstantI() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantJ() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantK() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantL() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantM() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantN() {
        return decodeXor(new byte[]{});
    }

    public static String getConstantO() {
        return decodeXor(new byte[]{});
    }

    // The last byte is the XOR key for all preceding bytes
    private static String decodeXor(byte[] data) {
        // len is the index of the key byte, so the loop visits indices 0 to len-1 and never XORs
        // the key with itself; each byte is XORed with the key and cast to one char, so the result
        // has one char per data byte before the key.
        int len = data.length - 1;
        byte key = data[len];
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // A do-while runs its body before testing, so the first data byte is decoded before the
        // bound is checked.
        do {
            sb = sb.append((char) (data[i] ^ key));
            i++;
        } while (i < len);
        return sb.toString();
    }

    /**
     * Unlike the other getters, returns a plain literal with no decoding.
     */
    public static String getSsoKey() {
        return "HACMS_SSO";
    }
}
