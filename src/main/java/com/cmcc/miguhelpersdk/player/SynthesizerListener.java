package com.cmcc.miguhelpersdk.player;

import android.os.Bundle;

/**
 * Playback events of SessionPlayer; onCompleted gets null when the audio played to the end.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onBufferProgressWithText(int percent, int beginPos, int endPos, String text, String info);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
