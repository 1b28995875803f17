package ixbevio;

/**
 * Recording state for the list header: status 0 is recording, any other value paused; time is
 * the elapsed recording time in seconds.
 */
public class AudioStateEvent {
    public int status;
    public long time;
}
