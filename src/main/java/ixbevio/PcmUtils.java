/*
 * Converts 16-bit PCM bytes into samples.
 */
package ixbevio;

public class PcmUtils {

    private static final String TAG = "gq";


    // Little-endian 16-bit PCM bytes to samples
    public static short[] bytesToShorts(byte[] bytes) {
        // An odd trailing byte is dropped: 5 bytes give 2 samples.
        short[] samples = new short[(bytes.length >> 1)];
        for (int i = 0; i < samples.length; i++) {
            // The low byte is masked so it is not sign-extended, and the final short cast restores
            // the sign. For example, 0x00 then 0x80 gives -32768.
            samples[i] = (short) (((bytes[i * 2] & 255) | ((bytes[(i * 2) + 1] & 255) << 8)));
        }
        return samples;
    }


}
