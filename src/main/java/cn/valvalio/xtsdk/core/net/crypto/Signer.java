/*
 * Turns a string map into a fixed signature: a TreeMap copy orders the entries by key, so any
 * input order gives the same string, which is then hashed and written as 64 hex characters.
 */
package cn.valvalio.xtsdk.core.net.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by key and joined as "k1=v1&k2=v2", SHA-256, lower-case
 * hex.
 */
public class Signer {

    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Keys and values are joined as they are, with no escaping; {b=2, a=1} gives "a=1&b=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte yield exactly two digits; -1 gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
