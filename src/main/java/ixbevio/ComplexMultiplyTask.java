package ixbevio;

/**
 * Multiplies complex pairs (real at 2i, imaginary at 2i+1) in place by the owner's chirp filter
 * over the index range [start, end).
 */
public final class ComplexMultiplyTask implements Runnable {

    final RealDoubleFFT owner;
    final int start, end;
    final double[] data;

    public ComplexMultiplyTask(RealDoubleFFT fft, int start, int end, double[] data) {
        this.owner = fft;
        this.start = start;
        this.end = end;
        this.data = data;
    }

    @Override
    public final void run() {
        for (int i = start; i < end; i++) {
            int p = 2 * i;
            int q = p + 1;

            // The new imaginary part is computed first, because the next line overwrites data[p],
            // which it still needs.
            double tmp = data[p] * owner.filter[q] + data[q] * owner.filter[p];

            data[p] = (data[p] * owner.filter[p]) - (data[q] * owner.filter[q]);
            data[q] = tmp;
        }
    }
}
