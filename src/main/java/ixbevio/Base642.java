/*
 * Converts bytes to standard Base64 text with a 65-char table whose last entry '=' pads short
 * groups, and builds a reverse table from chars to 6-bit values in a static initializer. encode
 * makes one pass over the input, three bytes at a time, writing four chars per group.
 */
package ixbevio;

public final class Base642 {
    private static char[] alphabet;
    private static Base642 instance;
    private static byte[] decodeTable;

    static {
        Base642.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        // Every byte value starts at -1; only 'A'-'Z' (0-25), 'a'-'z' (26-51), '0'-'9' (52-61),
        // '+' (62) and '/' (63) get real values, so '=' stays -1.
        Base642.decodeTable = new byte[256];
        int i;
        for(i = 0; i < 256; ++i) {
            Base642.decodeTable[i] = -1;
        }

        for(i = 65; i <= 90; ++i) {
            Base642.decodeTable[i] = ((byte)(i - 65));
        }

        for(i = 97; i <= 122; ++i) {
            Base642.decodeTable[i] = ((byte)(i + 26 - 97));
        }

        for(i = 48; i <= 57; ++i) {
            Base642.decodeTable[i] = ((byte)(i + 52 - 48));
        }

        Base642.decodeTable[43] = 62;
        Base642.decodeTable[47] = 63;
    }

    public Base642() {
        super();
    }

    public static String encodeString(String text) {
        // getBytes() uses the platform default charset, so non-ASCII text can give different bytes
        // on different devices.
        return new String(Base642.encode(text.getBytes()));
    }

    // Encodes each group of three bytes as four chars; missing bytes become '=' (index 64).
    public static char[] encode(byte[] data) {
        int bits;
        // Rounds up to whole groups: 4 bytes give (4+2)/3*4 = 8 chars, and an empty array gives an
        // empty result.
        char[] out = new char[(data.length + 2) / 3 * 4];
        int inPos = 0;
        int outPos = 0;
        while(true) {
            if(inPos < data.length) {
                bits = data[inPos] & 255;
                bits <<= 8;
                int secondPos = inPos + 1;
                boolean hasSecond = secondPos < data.length ? true : false;
                if(hasSecond) {
                    bits |= data[secondPos] & 255;
                }

                bits <<= 8;
                int thirdPos = inPos + 2;
                boolean hasThird = thirdPos < data.length ? true : false;
                if(hasThird) {
                    bits |= data[thirdPos] & 255;
                }

                // Chars are filled from last to first while shifting right by 6 each time; for
                // "Ma" (0x4D, 0x61) bits is 0x4D6100, giving '=', then 'E', 'W', 'T', so the group
                // reads "TWE=".
                out[outPos + 3] = Base642.alphabet[hasThird ? bits & 63 : 64];
                bits >>= 6;
                int thirdCharPos = outPos + 2;
                char[] table = Base642.alphabet;
                int index = hasSecond ? bits & 63 : 64;
                out[thirdCharPos] = table[index];
                bits >>= 6;
                out[outPos + 1] = Base642.alphabet[bits & 63];
                out[outPos + 0] = Base642.alphabet[bits >> 6 & 63];
                inPos += 3;
                outPos += 4;
                continue;
            }

            break;
        }

        return out;
    }
}
