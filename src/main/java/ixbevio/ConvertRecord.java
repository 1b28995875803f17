package ixbevio;

/**
 * A voice quick-input (speed) record as the speed service returns it after a save or rename.
 */
public class ConvertRecord {
}
