package ixbevio;

/**
 * The floating recorder finished a recording.
 */
public class RecordFinishEvent {
}
