package ixbevio;

/**
 * Switches the transcription screen to the page at position.
 */
public class PageSwitchEvent {
    public int position;
}
