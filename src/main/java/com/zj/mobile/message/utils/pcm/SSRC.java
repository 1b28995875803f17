package com.zj.mobile.message.utils.pcm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sample rate converter for raw PCM. The conversion runs in the constructor: interleaved
 * little-endian samples (8-bit unsigned, or 16/24/32-bit signed) are read from the input, each
 * channel is resampled with a Kaiser-windowed sinc low-pass filter (window from I0Bessel), and
 * the result is written to the output in the target sample width.
 */
public class SSRC {
    /**
     * Half length of the filter, in zero crossings of the sinc at the lower of the two rates.
     */
    private static final int ZERO_CROSSINGS = 16;
    /**
     * Kaiser window shape (about 90 dB stop band attenuation).
     */
    private static final double KAISER_BETA = 9.0;

    /**
     * @param fpi     input stream of interleaved PCM samples
     * @param fpo     output stream for the converted samples
     * @param sfrq    source sample rate in Hz
     * @param dfrq    destination sample rate in Hz
     * @param bps     bytes per input sample (1 to 4)
     * @param dbps    bytes per output sample (1 to 4)
     * @param nch     number of channels
     * @param length  number of input bytes to read at most
     * @param att     attenuation in dB applied to the output
     * @param dither  dither type; 0 means none, other values add triangular dither of one LSB
     * @param twopass when true, the output is scaled down if it would clip
     */
    public SSRC(InputStream fpi, OutputStream fpo, int sfrq, int dfrq, int bps, int dbps, int nch,
                int length, double att, int dither, boolean twopass) throws IOException {
        if (sfrq <= 0 || dfrq <= 0 || nch <= 0 || bps < 1 || bps > 4 || dbps < 1 || dbps > 4) {
            throw new IllegalArgumentException("unsupported format");
        }
        byte[] raw = readAll(fpi, length);
        int frames = raw.length / (bps * nch);
        double[][] in = new double[nch][frames];
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < nch; c++) {
                in[c][i] = readSample(raw, (i * nch + c) * bps, bps);
            }
        }

        double ratio = (double) dfrq / sfrq;
        int outFrames = (int) Math.floor(frames * ratio);
        double cutoff = Math.min(1.0, ratio);
        double gain = Math.pow(10, -att / 20.0);
        int half = (int) Math.ceil(ZERO_CROSSINGS / cutoff);
        double[] kernel = buildKernel(half, cutoff);
        double[][] out = new double[nch][outFrames];
        double peak = 0;
        for (int c = 0; c < nch; c++) {
            for (int j = 0; j < outFrames; j++) {
                double value = gain * interpolate(in[c], j / ratio, kernel, half);
                out[c][j] = value;
                peak = Math.max(peak, Math.abs(value));
            }
        }
        double scale = (twopass && peak > 1.0) ? 1.0 / peak : 1.0;

        java.util.Random random = new java.util.Random(0);
        double lsb = 1.0 / (1L << (dbps * 8 - 1));
        byte[] buffer = new byte[outFrames * nch * dbps];
        for (int j = 0; j < outFrames; j++) {
            for (int c = 0; c < nch; c++) {
                double value = out[c][j] * scale;
                if (dither != 0) {
                    value += (random.nextDouble() - random.nextDouble()) * lsb;
                }
                writeSample(buffer, (j * nch + c) * dbps, dbps, value);
            }
        }
        fpo.write(buffer);
        fpo.flush();
    }

    /**
     * Filter taps tabulated at RESOLUTION steps per input sample over [-half, half].
     */
    private static final int RESOLUTION = 256;

    private static double[] buildKernel(int half, double cutoff) {
        double[] kernel = new double[2 * half * RESOLUTION + 1];
        double norm = I0Bessel.value(KAISER_BETA);
        for (int i = 0; i < kernel.length; i++) {
            double x = (double) i / RESOLUTION - half;
            double r = x / half;
            double window = I0Bessel.value(KAISER_BETA * Math.sqrt(Math.max(0, 1 - r * r))) / norm;
            double arg = Math.PI * x * cutoff;
            double sinc = x == 0 ? 1.0 : Math.sin(arg) / arg;
            kernel[i] = cutoff * sinc * window;
        }
        return kernel;
    }

    private static double interpolate(double[] samples, double position, double[] kernel, int half) {
        int center = (int) Math.floor(position);
        double sum = 0;
        for (int k = center - half + 1; k <= center + half; k++) {
            if (k < 0 || k >= samples.length) {
                continue;
            }
            int index = (int) Math.round((position - k + half) * RESOLUTION);
            if (index >= 0 && index < kernel.length) {
                sum += samples[k] * kernel[index];
            }
        }
        return sum;
    }

    private static byte[] readAll(InputStream in, int length) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        long remaining = length;
        int n;
        while (remaining > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, remaining))) != -1) {
            bos.write(buf, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    /**
     * One sample as a value in [-1, 1).
     */
    private static double readSample(byte[] data, int offset, int bytes) {
        if (bytes == 1) {
            return ((data[offset] & 0xff) - 128) / 128.0;
        }
        long value = 0;
        for (int b = 0; b < bytes; b++) {
            value |= (long) (data[offset + b] & 0xff) << (8 * b);
        }
        int shift = 64 - bytes * 8;
        value = (value << shift) >> shift;
        return value / (double) (1L << (bytes * 8 - 1));
    }

    private static void writeSample(byte[] data, int offset, int bytes, double value) {
        long max = (1L << (bytes * 8 - 1)) - 1;
        long v = Math.round(value * (max + 1));
        v = Math.max(-max - 1, Math.min(max, v));
        if (bytes == 1) {
            data[offset] = (byte) (v + 128);
            return;
        }
        for (int b = 0; b < bytes; b++) {
            data[offset + b] = (byte) (v >> (8 * b));
        }
    }
}
