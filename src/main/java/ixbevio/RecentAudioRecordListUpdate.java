package ixbevio;

/**
 * Asks the main screen to reload the recent records.
 */
public class RecentAudioRecordListUpdate {
}
