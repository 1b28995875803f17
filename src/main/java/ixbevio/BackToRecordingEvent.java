package ixbevio;

/**
 * Asks the list screens to return to the recording page.
 */
public class BackToRecordingEvent {
}
