/*
 * Looks up a MessageDigest by algorithm name and feeds an InputStream into it. Lookup turns the
 * checked NoSuchAlgorithmException into an unchecked IllegalArgumentException.
 */
package ixbevio;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHelper {
    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static MessageDigest updateDigest(MessageDigest messageDigest, InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            // Reads up to 1024 bytes at a time until read returns a negative count. The stream is
            // not closed here, and the same digest is returned so the call can be chained.
            int read = inputStream.read(buffer, 0, 1024);
            if (read < 0) {
                return messageDigest;
            }
            // Only the bytes actually read are hashed, so a short read never mixes in stale buffer
            // contents.
            messageDigest.update(buffer, 0, read);
        }
    }
}
