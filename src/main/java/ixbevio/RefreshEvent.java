package ixbevio;

/**
 * Asks the result screen to sync the record again.
 */
public class RefreshEvent {
}
