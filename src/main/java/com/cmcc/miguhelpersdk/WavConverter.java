package com.cmcc.miguhelpersdk;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps raw PCM recordings in a WAV (RIFF) header so the training service can read them.
 */
public class WavConverter {

    /**
     * Writes pcmPath as a WAV file at wavPath; returns false when either file cannot be used.
     */
    public static boolean convertPcmToWav(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample) {
        try (FileInputStream in = new FileInputStream(pcmPath); FileOutputStream out = new FileOutputStream(wavPath)) {
            long dataLength = in.getChannel().size();
            out.write(header(dataLength, sampleRate, channels, bitsPerSample));
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] header(long dataLength, int sampleRate, int channels, int bitsPerSample) {
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        int blockAlign = channels * bitsPerSample / 8;
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        writeText(h, 0, "RIFF");
        writeInt(h, 4, riffLength);
        writeText(h, 8, "WAVE");
        writeText(h, 12, "fmt ");
        writeInt(h, 16, 16);
        writeShort(h, 20, 1);
        writeShort(h, 22, channels);
        writeInt(h, 24, sampleRate);
        writeInt(h, 28, byteRate);
        writeShort(h, 32, blockAlign);
        writeShort(h, 34, bitsPerSample);
        writeText(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    private static void writeText(byte[] h, int offset, String text) {
        for (int i = 0; i < 4; i++) {
            h[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeInt(byte[] h, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            h[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }

    private static void writeShort(byte[] h, int offset, int value) {
        h[offset] = (byte) (value & 0xff);
        h[offset + 1] = (byte) ((value >> 8) & 0xff);
    }
}
