/*
 * Starts an audio recording for a request, passing null as the second argument and a new
 * EmptyResultListener.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

public final class RecordStarter {

    public static void start(RecordAudioRequest request) {
        RecordAudioManager.recordAudio(request, null, new EmptyResultListener());
    }
}
