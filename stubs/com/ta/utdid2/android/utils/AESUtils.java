// Stand-in for the UTDID device-id SDK's AES helper (vendor-distributed, not served by any
// registry). The SDK's key handling and cipher settings are not known here, so this stand-in
// decrypts nothing and answers null.
package com.ta.utdid2.android.utils;

public class AESUtils {
    public static String decrypt(String valueAes, String value) {
        return null;
    }
}
