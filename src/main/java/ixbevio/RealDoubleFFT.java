package ixbevio;

/**
 * Tables and stages of a real forward transform of {@code size} points; SpectrumAnalyzer runs the
 * plan. Plan 1 (power of two): a complex transform of size/2 points, then realForwardPost splits it
 * into the real spectrum. Plan 2 (factors up to 211): one stage per factor, last factor first, each
 * merging the half-complex spectra of interleaved sub-sequences ([r0, r1, i1, r2, i2, ...]).
 * Plan 3 (Bluestein): a chirp product and a convolution done with power-of-two complex transforms.
 */
public final class RealDoubleFFT {

    /** Maps the 1-based plan number to its branch in SpectrumAnalyzer. */
    static final int[] planMap = {1, 2, 3};

    final int size;
    final int plan;
    int[] bitReversal;
    int twiddleCount;
    double[] twiddles;
    int cosineCount;
    double[] factorTable;
    int bluesteinSize;
    double[] chirp;
    double[] filter;

    public RealDoubleFFT(int n) {
        this.size = n;
        if ((n & (n - 1)) == 0) {
            plan = 1;
            initComplexTables(n / 2, n / 4 + 1);
            double[] w = twiddles;
            for (int k = 0; k < cosineCount; k++) {
                double angle = 2.0d * Math.PI * k / n;
                w[twiddleCount + 2 * k] = Math.cos(angle);
                w[twiddleCount + 2 * k + 1] = Math.sin(angle);
            }
            return;
        }
        int[] factors = new int[32];
        int nf = 0;
        int rest = n;
        while (rest % 4 == 0) {
            factors[nf++] = 4;
            rest /= 4;
        }
        for (int p = 2; rest > 1 && p <= 211; p++) {
            while (rest % p == 0) {
                factors[nf++] = p;
                rest /= p;
            }
        }
        if (rest > 1) {
            plan = 3;
            initBluestein(n);
            return;
        }
        plan = 2;
        factorTable = new double[2 * n + 2 + nf];
        factorTable[2 * n] = n;
        factorTable[2 * n + 1] = nf;
        for (int i = 0; i < nf; i++) {
            factorTable[2 * n + 2 + i] = factors[i];
        }
        // Same offset walk as the transform: last factor first, from 2n - 1 downwards.
        int offset = 2 * n - 1;
        int l2 = n;
        for (int i = nf - 1; i >= 0; i--) {
            int ip = factors[i];
            int ido = n / l2;
            offset -= (ip - 1) * ido;
            for (int j = 1; j < ip; j++) {
                for (int r = 1; r <= (ido - 1) / 2; r++) {
                    double angle = 2.0d * Math.PI * j * r / (ip * ido);
                    int p = offset + (j - 1) * ido + 2 * r - 2;
                    factorTable[p] = Math.cos(angle);
                    factorTable[p + 1] = Math.sin(angle);
                }
            }
            l2 /= ip;
        }
    }

    private void initComplexTables(int complexCount, int realCount) {
        int bits = Integer.numberOfTrailingZeros(Math.max(complexCount, 1));
        bitReversal = new int[complexCount];
        for (int i = 0; i < complexCount; i++) {
            bitReversal[i] = bits == 0 ? 0 : Integer.reverse(i) >>> (32 - bits);
        }
        twiddleCount = complexCount;
        cosineCount = realCount;
        twiddles = new double[twiddleCount + 2 * realCount];
        for (int k = 0; k < complexCount / 2; k++) {
            double angle = 2.0d * Math.PI * k / complexCount;
            twiddles[2 * k] = Math.cos(angle);
            twiddles[2 * k + 1] = Math.sin(angle);
        }
    }

    private void initBluestein(int n) {
        bluesteinSize = Integer.highestOneBit(2 * n - 1);
        if (bluesteinSize < 2 * n - 1) {
            bluesteinSize <<= 1;
        }
        initComplexTables(bluesteinSize, 0);
        chirp = new double[2 * n];
        long twoN = 2L * n;
        for (int k = 0; k < n; k++) {
            // k^2 is taken modulo 2n so the angle stays small and exact for large k.
            double angle = Math.PI * (((long) k * k) % twoN) / n;
            chirp[2 * k] = Math.cos(angle);
            chirp[2 * k + 1] = Math.sin(angle);
        }
        filter = new double[2 * bluesteinSize];
        filter[0] = chirp[0];
        filter[1] = chirp[1];
        for (int k = 1; k < n; k++) {
            filter[2 * k] = chirp[2 * k];
            filter[2 * k + 1] = chirp[2 * k + 1];
            filter[2 * (bluesteinSize - k)] = chirp[2 * k];
            filter[2 * (bluesteinSize - k) + 1] = chirp[2 * k + 1];
        }
        complexBackward(2 * bluesteinSize, filter, bitReversal, twiddleCount, twiddles);
        for (int i = 0; i < filter.length; i++) {
            filter[i] /= bluesteinSize;
        }
    }

    /** In-place complex transform, sum of a[j] * e^(-2 pi i jk / N), of length2 / 2 points. */
    final void complexForward(int length2, double[] a, int[] ip, int nw, double[] w) {
        complexTransform(length2 / 2, a, ip, w, -1.0d);
    }

    /** In-place complex transform with e^(+2 pi i jk / N), not scaled. */
    final void complexBackward(int length2, double[] a, int[] ip, int nw, double[] w) {
        complexTransform(length2 / 2, a, ip, w, 1.0d);
    }

    private static void complexTransform(int count, double[] a, int[] ip, double[] w, double sign) {
        for (int i = 0; i < count; i++) {
            int j = ip[i];
            if (j > i) {
                double re = a[2 * i];
                double im = a[2 * i + 1];
                a[2 * i] = a[2 * j];
                a[2 * i + 1] = a[2 * j + 1];
                a[2 * j] = re;
                a[2 * j + 1] = im;
            }
        }
        for (int len = 2; len <= count; len <<= 1) {
            int half = len / 2;
            int step = count / len;
            for (int start = 0; start < count; start += len) {
                for (int k = 0; k < half; k++) {
                    double wr = w[2 * k * step];
                    double wi = sign * w[2 * k * step + 1];
                    int p = 2 * (start + k);
                    int q = p + 2 * half;
                    double tr = a[q] * wr - a[q + 1] * wi;
                    double ti = a[q] * wi + a[q + 1] * wr;
                    a[q] = a[p] - tr;
                    a[q + 1] = a[p + 1] - ti;
                    a[p] += tr;
                    a[p + 1] += ti;
                }
            }
        }
    }

    /**
     * Turns the complex spectrum Z of the n/2 pairs (x[2j], x[2j+1]) into bins 1..n/2-1 of the
     * real spectrum; slot pair 0 keeps Z[0], which the caller splits into bins 0 and n/2.
     */
    static void realForwardPost(int n, double[] a, int nc, double[] w, int nw) {
        int halfN = n / 2;
        for (int k = 1; k <= n / 4; k++) {
            int j = halfN - k;
            double zkr = a[2 * k], zki = a[2 * k + 1];
            double zjr = a[2 * j], zji = a[2 * j + 1];
            double fer = (zkr + zjr) * 0.5d;
            double fei = (zki - zji) * 0.5d;
            // (Zk - conj(Zj)) / 2i
            double f0r = (zki + zji) * 0.5d;
            double f0i = -(zkr - zjr) * 0.5d;
            double c = w[nw + 2 * k];
            double s = w[nw + 2 * k + 1];
            // times e^(-2 pi i k / n)
            double tr = c * f0r + s * f0i;
            double ti = c * f0i - s * f0r;
            a[2 * k] = fer + tr;
            a[2 * k + 1] = fei + ti;
            a[2 * j] = fer - tr;
            a[2 * j + 1] = -(fei - ti);
        }
    }

    /** Four points as two complex pairs: [x0+x2, x1+x3, x0-x2, x3-x1]. */
    static void transform4(double[] a) {
        double r0 = a[0] + a[2];
        double i0 = a[1] + a[3];
        double r1 = a[0] - a[2];
        double i1 = a[3] - a[1];
        a[0] = r0;
        a[1] = i0;
        a[2] = r1;
        a[3] = i1;
    }

    final void radix2(int ido, int l1, double[] in, double[] out, int offset) {
        mergeStage(ido, 2, l1, in, out, offset);
    }

    final void radix3(int ido, int l1, double[] in, double[] out, int offset) {
        mergeStage(ido, 3, l1, in, out, offset);
    }

    final void radix4(int ido, int l1, double[] in, double[] out, int offset) {
        mergeStage(ido, 4, l1, in, out, offset);
    }

    final void radix5(int ido, int l1, double[] in, double[] out, int offset) {
        mergeStage(ido, 5, l1, in, out, offset);
    }

    /**
     * Any factor; the result is left in {@code out}. With ido 1 the input is read from
     * {@code other}, otherwise from {@code out}, and {@code other} serves as scratch.
     */
    final void radixGeneric(int ido, int ip, int l1, int idl1, double[] out, double[] other, int offset) {
        if (ido != 1) {
            System.arraycopy(out, 0, other, 0, size);
        }
        mergeStage(ido, ip, l1, other, out, offset);
    }

    /**
     * For each k below l1, merges the ip spectra of length ido read at in[ido * (k + l1 * j)]
     * (sub-sequence j of every ip-th sample) into one spectrum of length ip * ido written at
     * out[ido * ip * k]: Y[m] = sum over j of e^(-2 pi i jm / (ip * ido)) * S_j[m mod ido].
     */
    private void mergeStage(int ido, int ip, int l1, double[] in, double[] out, int offset) {
        int length = ido * ip;
        double[] rootRe = new double[ip];
        double[] rootIm = new double[ip];
        double[] midRe = new double[ip];
        double[] midIm = new double[ip];
        for (int t = 0; t < ip; t++) {
            rootRe[t] = Math.cos(2.0d * Math.PI * t / ip);
            rootIm[t] = -Math.sin(2.0d * Math.PI * t / ip);
            midRe[t] = Math.cos(Math.PI * t / ip);
            midIm[t] = -Math.sin(Math.PI * t / ip);
        }
        double[] termRe = new double[length];
        double[] termIm = new double[length];
        int halfIdo = (ido - 1) / 2;
        for (int k = 0; k < l1; k++) {
            for (int j = 0; j < ip; j++) {
                int base = ido * (k + l1 * j);
                for (int r = 0; r < ido; r++) {
                    int mirror = r <= ido / 2 ? r : ido - r;
                    double sr, si;
                    if (mirror == 0) {
                        sr = in[base];
                        si = 0.0d;
                    } else if (2 * mirror == ido) {
                        sr = in[base + ido - 1];
                        si = 0.0d;
                    } else {
                        sr = in[base + 2 * mirror - 1];
                        si = mirror == r ? in[base + 2 * mirror] : -in[base + 2 * mirror];
                    }
                    double wr, wi;
                    if (j == 0 || r == 0) {
                        wr = 1.0d;
                        wi = 0.0d;
                    } else if (2 * r == ido) {
                        wr = midRe[j];
                        wi = midIm[j];
                    } else {
                        int p = offset + (j - 1) * ido + 2 * mirror - 2;
                        double cr = factorTable[p];
                        double ci = -factorTable[p + 1];
                        if (r <= halfIdo) {
                            wr = cr;
                            wi = ci;
                        } else {
                            // e^(-2 pi i j r / N) = root^j * conj(e^(-2 pi i j (ido - r) / N))
                            wr = rootRe[j] * cr + rootIm[j] * ci;
                            wi = rootIm[j] * cr - rootRe[j] * ci;
                        }
                    }
                    termRe[j * ido + r] = wr * sr - wi * si;
                    termIm[j * ido + r] = wr * si + wi * sr;
                }
            }
            int outBase = length * k;
            for (int m = 0; m <= length / 2; m++) {
                int q = m / ido;
                int r = m % ido;
                double yr = 0.0d, yi = 0.0d;
                for (int j = 0; j < ip; j++) {
                    int t = (j * q) % ip;
                    double tr = termRe[j * ido + r];
                    double ti = termIm[j * ido + r];
                    yr += rootRe[t] * tr - rootIm[t] * ti;
                    yi += rootRe[t] * ti + rootIm[t] * tr;
                }
                if (m == 0) {
                    out[outBase] = yr;
                } else if (2 * m == length) {
                    out[outBase + length - 1] = yr;
                } else {
                    out[outBase + 2 * m - 1] = yr;
                    out[outBase + 2 * m] = yi;
                }
            }
        }
    }
}
