package ixbevio;

/**
 * Outcome of importing an audio file as a new record.
 */
public interface ImportCallback {
    void onImportSuccess();

    void onError(Throwable error);
}
