/*
 * Scores one frame of PCM samples. The frame is windowed, zero-padded to 25 times its length, and
 * put through a real forward FFT using the plan RealDoubleFFT picked for that size. The largest
 * bin magnitude is then scaled down by the sample rate. The window is cached on the instance
 * between calls.
 */
package ixbevio;

import java.util.concurrent.Future;

public final class SpectrumAnalyzer {

    /**
     * Cached window, sized to the most recent frame length. The 0.54/0.46 coefficients used below
     * give a Hamming-shaped curve.
     */
    private double[] hannWindow = null;

    public final double peakLevel(short[] samples, int sampleRate) {
        int index = 0;
        // An empty frame returns 0 before any FFT object is built.
        if (samples.length == 0) {
            return 0.0d;
        } else {
            int length = samples.length;
            // Pads to 25 times the frame length for finer frequency bins. For 256 samples, fftSize
            // is 6400.
            int fftSize = length + length * 24;
            RealDoubleFFT fft = new RealDoubleFFT(fftSize);
            // Only the first samples.length slots receive data, and everything after them stays
            // zero as padding.
            int bufferSize = fftSize * 2;
            double[] buffer = new double[bufferSize];
            double[] windowed = new double[samples.length];
            int windowLength = windowed.length;
            // Rebuilt only when missing or sized for a different frame, so a run of 256-sample
            // frames reuses one window.
            if (this.hannWindow == null || this.hannWindow.length != windowLength) {
                this.hannWindow = new double[windowLength];
                for (int i = 0; i < windowLength; i++) {
                    this.hannWindow[i] = 0.54d - (0.46d * Math.cos((((double) i) * 3.141592653589793d * 2.0d) / (((double) windowLength) - 1.0d)));
                }
            }
            while (index < samples.length) {
                // Windowing goes into a separate array and is copied in afterwards, leaving the
                // padded tail of buffer untouched.
                windowed[index] = this.hannWindow[index] * ((double) samples[index]);
                index++;
            }
            System.arraycopy(windowed, 0, buffer, 0, samples.length);
            // Real forward transform of the zero-padded buffer, by the plan chosen for its size
            if (fft.size != 1) {
                // planMap turns the FFT's plan into one of three branches. Any other value leaves
                // buffer holding the padded windowed samples.
                switch (RealDoubleFFT.planMap[fft.plan - 1]) {
                    case 1: {
                        if (fft.size > 4) {
                            fft.complexForward(fft.size, buffer, fft.bitReversal, fft.twiddleCount, fft.twiddles);
                            RealDoubleFFT.realForwardPost(fft.size, buffer, fft.cosineCount, fft.twiddles, fft.twiddleCount);
                        } else if (fft.size == 4) {
                            RealDoubleFFT.transform4(buffer);
                        }
                        // Replaces the first two slots with their sum and difference. For example,
                        // 3 and 1 become 4 and 2.
                        double first = buffer[0] - buffer[1];
                        buffer[0] += buffer[1];
                        buffer[1] = first;
                        break;
                    }
                    case 2:
                        if (fft.size != 1) {
                            double[] work = new double[fft.size];
                            int twoN = fft.size * 2;
                            // The factor count is stored at index 2n+1, and the factors follow
                            // from 2n+2. The loop reads the factors from the last one back to the
                            // first.
                            int factorCount = (int) fft.factorTable[twoN + 1];
                            int l2 = fft.size;
                            int offset = twoN - 1;
                            int na = 1;
                            int k = 1;
                            while (k <= factorCount) {
                                int factor = (int) fft.factorTable[factorCount - k + 2 + twoN];
                                // Example: with n = 12, l2 = 12 and a stage factor of 3, l1 = 4,
                                // ido = 1 and idl1 = 4.
                                int l1 = l2 / factor;
                                int ido = fft.size / l2;
                                int idl1 = ido * l1;
                                // Moves the twiddle offset down by (factor-1)*ido for each stage,
                                // starting from 2n-1.
                                offset -= (factor - 1) * ido;
                                // For the radix 2 to 5 stages, na records which array holds the
                                // data. When it is 0, the stage reads buffer and writes work, and
                                // vice versa.
                                na = 1 - na;
                                if (factor != 2) {
                                    if (factor != 3) {
                                        if (factor != 4) {
                                            if (factor != 5) {
                                                if (ido == 1) {
                                                    na = 1 - na;
                                                }
                                                if (na == 0) {
                                                    fft.radixGeneric(ido, factor, l1, idl1, buffer, work, offset);
                                                    na = 1;
                                                } else {
                                                    fft.radixGeneric(ido, factor, l1, idl1, work, buffer, offset);
                                                    na = 0;
                                                }
                                            } else if (na == 0) {
                                                fft.radix5(ido, l1, buffer, work, offset);
                                            } else {
                                                fft.radix5(ido, l1, work, buffer, offset);
                                            }
                                        } else if (na == 0) {
                                            fft.radix4(ido, l1, buffer, work, offset);
                                        } else {
                                            fft.radix4(ido, l1, work, buffer, offset);
                                        }
                                    } else if (na == 0) {
                                        fft.radix3(ido, l1, buffer, work, offset);
                                    } else {
                                        fft.radix3(ido, l1, work, buffer, offset);
                                    }
                                } else if (na == 0) {
                                    fft.radix2(ido, l1, buffer, work, offset);
                                } else {
                                    fft.radix2(ido, l1, work, buffer, offset);
                                }
                                k++;
                                l2 = l1;
                            }
                            // When the last stage left its result in work, it is copied back into
                            // buffer.
                            if (na != 1) {
                                System.arraycopy(work, 0, buffer, 0, fft.size);
                            }
                        }
                        // Moves the last element down to index 1 and shifts elements 1 through n-2
                        // up by one. For n = 5, [a,b,c,d,e] becomes [a,e,b,c,d].
                        for (int j = fft.size - 1; j >= 2; j--) {
                            int current = j + 0;
                            double value = buffer[current];
                            int previous = current - 1;
                            buffer[current] = buffer[previous];
                            buffer[previous] = value;
                        }
                        break;
                    case 3: {
                        double[] work = new double[fft.bluesteinSize * 2];
                        // Splits the two elementwise passes into two halves on worker tasks only
                        // when more than one thread is available and the size exceeds the
                        // threshold. Each wait makes the whole pass finish before the next
                        // transform reads work.
                        if (ConcurrencyHelper.getThreadCount() > 1 && fft.size > ConcurrencyHelper.getThreshold()) {
                            Future[] futures = new Future[2];
                            int half = fft.size / 2;
                            for (int t = 0; t < 2; t++) {
                                int start = t * half;
                                int end = t == 1 ? fft.size : start + half;
                                futures[t] = ConcurrencyHelper.submit(new WindowMultiplyTask(fft, start, end, work, buffer));
                            }
                            ConcurrencyHelper.waitForCompletion(futures);
                            fft.complexBackward(fft.bluesteinSize * 2, work, fft.bitReversal, fft.twiddleCount, fft.twiddles);
                            int bluesteinHalf = fft.bluesteinSize / 2;
                            for (int t = 0; t < 2; t++) {
                                int start = t * bluesteinHalf;
                                int end = t == 1 ? fft.bluesteinSize : start + bluesteinHalf;
                                futures[t] = ConcurrencyHelper.submit(new ComplexMultiplyTask(fft, start, end, work));
                            }
                            ConcurrencyHelper.waitForCompletion(futures);
                        } else {
                            // Multiplies each real input by the chirp with its imaginary part
                            // negated, filling interleaved re/im pairs in work.
                            for (int j = 0; j < fft.size; j++) {
                                int re = j * 2;
                                int im = re + 1;
                                int source = j + 0;
                                work[re] = buffer[source] * fft.chirp[re];
                                work[im] = -buffer[source] * fft.chirp[im];
                            }
                            fft.complexBackward(fft.bluesteinSize * 2, work, fft.bitReversal, fft.twiddleCount, fft.twiddles);
                            for (int j = 0; j < fft.bluesteinSize; j++) {
                                int re = j * 2;
                                int im = re + 1;
                                // The imaginary part is computed first because the next line
                                // overwrites work[re]. For (a+ib)(c+id), the real part is ac-bd
                                // and the imaginary part is ad+bc.
                                double value = work[re] * fft.filter[im] + work[im] * fft.filter[re];
                                work[re] = work[re] * fft.filter[re] - work[im] * fft.filter[im];
                                work[im] = value;
                            }
                        }
                        fft.complexForward(fft.bluesteinSize * 2, work, fft.bitReversal, fft.twiddleCount, fft.twiddles);
                        // Even and odd sizes differ in where the term at index size goes. For even
                        // sizes it lands in buffer[1]; for odd sizes the final slot buffer[size-1]
                        // is filled separately.
                        if (fft.size % 2 == 0) {
                            buffer[0] = fft.chirp[0] * work[0] + fft.chirp[1] * work[1];
                            buffer[1] = fft.chirp[fft.size] * work[fft.size] + fft.chirp[fft.size + 1] * work[fft.size + 1];
                            for (int j = 1; j < fft.size / 2; j++) {
                                int re = j * 2;
                                int im = re + 1;
                                buffer[re + 0] = fft.chirp[re] * work[re] + fft.chirp[im] * work[im];
                                buffer[im + 0] = -fft.chirp[im] * work[re] + fft.chirp[re] * work[im];
                            }
                            break;
                        }
                        buffer[0] = fft.chirp[0] * work[0] + fft.chirp[1] * work[1];
                        buffer[1] = -fft.chirp[fft.size] * work[fft.size - 1] + fft.chirp[fft.size - 1] * work[fft.size];
                        for (int j = 1; j < (fft.size - 1) / 2; j++) {
                            int re = j * 2;
                            int im = re + 1;
                            buffer[re + 0] = fft.chirp[re] * work[re] + fft.chirp[im] * work[im];
                            buffer[im + 0] = -fft.chirp[im] * work[re] + fft.chirp[re] * work[im];
                        }
                        buffer[fft.size + 0 - 1] = fft.chirp[fft.size - 1] * work[fft.size - 1] + fft.chirp[fft.size] * work[fft.size];
                        break;
                    }
                    default:
                        break;
                }
            }
            // Treats the whole buffer as interleaved (re, im) pairs and keeps the largest
            // magnitude. Zero padding that no transform wrote contributes 0.
            int pairCount = bufferSize / 2;
            double peak = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < pairCount; i++) {
                double real = buffer[i * 2];
                double imaginary = buffer[(i * 2) + 1] < 0.0d ? -buffer[(i * 2) + 1] : buffer[(i * 2) + 1];
                double sqrt = Math.sqrt((real * real) + (imaginary * imaginary));
                if (sqrt > peak) {
                    peak = sqrt;
                }
            }
            // Truncates the peak to int, divides it by sampleRate with integer division, and
            // multiplies by 4 through the shift. At 16000 Hz, a peak of 1,000,000 gives 62×4 =
            // 248, and any peak below 16000 gives 0.
            return (double) ((((int) peak) / sampleRate) << 2);
        }
    }
}
