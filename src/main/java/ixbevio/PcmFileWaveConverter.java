/*
 * Turns raw little-endian 16-bit PCM into a per-frame loudness array. Bytes become samples through
 * PcmUtils, each full frame is scored by SpectrumAnalyzer.peakLevel, and each score is clamped to
 * fit a signed byte.
 */
package ixbevio;

public final class PcmFileWaveConverter {

    /**
     * One analyzer is reused across frames, so its cached window is rebuilt only when the frame
     * length changes.
     */
    private SpectrumAnalyzer analyzer = new SpectrumAnalyzer();

    public final byte[] extractLevels(byte[] bytes) {
        // Uses 256 samples per frame at 16000 Hz. For example, 1024 bytes give 512 samples and so
        // 2 levels.
        return extractLevels(PcmUtils.bytesToShorts(bytes), 256, 16000);
    }

    // One level per full frame, capped at 127; a trailing partial frame is skipped
    public final byte[] extractLevels(short[] samples, int frameSize, int sampleRate) {
        byte[] levels = new byte[(samples.length / frameSize)];
        short[] frame = new short[frameSize];
        int offset = 0;
        while (offset < samples.length && offset + frameSize <= samples.length) {
            // The same frame array is overwritten for every frame, which is possible because
            // peakLevel copies the samples into its own buffers.
            System.arraycopy(samples, offset, frame, 0, frame.length);
            double peakLevel = this.analyzer.peakLevel(frame, sampleRate);
            double level = peakLevel > 127.0d ? 127.0d : peakLevel;
            // Casting through int drops any fraction, and the 127 cap keeps the byte cast from
            // wrapping to a negative value.
            levels[offset / frameSize] = (byte) ((int) level);
            offset += frameSize;
        }
        return levels;
    }
}
