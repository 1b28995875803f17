package ixbevio;

/**
 * Progress of a waveform being generated from an audio file.
 */
public interface RecognizeListener {
    /**
     * The whole waveform is written to the file at wavePath.
     */
    void onWaveReady(String wavePath);

    /**
     * Level bytes of the next part of the waveform.
     */
    void onWaveData(byte[] data);
}
