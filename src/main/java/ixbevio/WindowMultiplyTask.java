package ixbevio;

/**
 * Writes input[i] times the chirp into interleaved output pairs, negating the
 * imaginary part; offset is always 0 here.
 */
public final class WindowMultiplyTask implements Runnable {

    final RealDoubleFFT owner;
    final int start, end, offset;
    final double[] output;
    final double[] input;

    public WindowMultiplyTask(RealDoubleFFT fft, int start, int end, double[] output, double[] input) {
        this.owner = fft;
        this.start = start;
        this.end = end;
        this.offset = 0;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() {
        for (int i = start; i < end; i++) {
            int p = 2 * i;
            int q = p + 1;

            output[p] = (input[offset + i] * owner.chirp[p]);
            output[q] = -(input[offset + i] * owner.chirp[q]);
        }
    }
}
