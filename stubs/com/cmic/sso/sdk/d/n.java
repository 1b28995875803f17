// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// the SDK's key helper under its shrunk name, used by the SDK's preference helper (u) in this
// package: a(key) gives the name a preference is stored under, the MD5 of the key in lower-case
// hex, so the plain key does not appear in the file.
package com.cmic.sso.sdk.d;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class n {
    public static String a(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return key;
        }
    }
}
