package ixbevio;

/**
 * The local audio scan was reset; the main screen reloads its records.
 */
public class ScanResetEvent {
}
