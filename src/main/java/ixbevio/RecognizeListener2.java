/*
 * Callbacks for a recognition session: start, each result, an error text, and end.
 */
package ixbevio;

public interface RecognizeListener2<T> {
    void onStart();
    void onResult(T t);
    void onError(String err);
    void onEnd();
}
