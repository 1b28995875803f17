/*
 * Callbacks for integer progress and for string success or error results.
 */
package ixbevio;

public interface ProgressListener2 {
    void onError2(String str);

    void onProgress(int i);

    void onSuccess(String str);
}
