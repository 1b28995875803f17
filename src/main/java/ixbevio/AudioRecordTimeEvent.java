package ixbevio;

/**
 * Elapsed recording time in seconds, shown by the floating recorder.
 */
public class AudioRecordTimeEvent {
    public long time;
}
