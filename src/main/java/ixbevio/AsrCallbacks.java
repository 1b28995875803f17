/*
 * Listener contract, on top of LoadingView, receiving recognized text, recording-state changes and
 * enabled-state changes.
 */
package ixbevio;

public interface AsrCallbacks {

    public interface AsrEventListener extends LoadingView {

        void onTextResult(String text);

        void onRecordingChanged(boolean isRecording);

        void onEnabledChanged(boolean enabled);

    }

}
