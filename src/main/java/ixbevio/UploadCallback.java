/*
 * Declares the callbacks an upload reports through: errors and results tagged by numeric id, named
 * events, start/end/total ranges and time ticks.
 */
package ixbevio;

import kotlin.Metadata;

@Metadata
public interface UploadCallback {
    void onError(long id, String message);

    void onEvent(String event, String data, long time);

    void onRange(long start, long end, long total);

    void onResult(long id, String result);

    void onTick(long time);
}
