/*
 * start opens a fresh microphone AudioRecord, releasing any earlier one, and starts a reader
 * thread that fills one frame buffer per read and passes it on until the volatile recording flag
 * turns false or a read fails. stop clears that flag from the caller's thread, stops the recorder
 * and can free it. The buffer is reused on every read, so a callback must use or copy its bytes
 * before returning.
 */
package com.cmcc.miguhelpersdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.cmcc.miguhelpersdk.player.SpeechError;

/**
 * Records 16-bit mono PCM from the microphone on its own thread and hands it over frame by frame:
 * each frame holds frameMs milliseconds of audio, e.g. 40 ms at 16 kHz is 1280 bytes.
 */
public class AudioRecorder2 {
    private final int sampleRate;
    private final int frameBytes;
    private AudioRecord audioRecord;
    private volatile boolean recording;
    private Thread recordThread;
    private AudioDataCallback callback;

    public AudioRecorder2(int sampleRate, int frameMs) {
        this.sampleRate = sampleRate;
        // Two bytes per mono sample, and the division truncates: 8000 Hz and 20 ms give 8000 × 2 ×
        // 20 / 1000 = 320 bytes.
        this.frameBytes = sampleRate * 2 * frameMs / 1000;
    }

    public void start(AudioDataCallback callback) {
        this.callback = callback;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (audioRecord != null) {
                audioRecord.release();
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, frameBytes * 4));
            audioRecord.startRecording();
        } catch (Exception e) {
            // On failure no thread starts and recording stays false, so a later stop sends no end
            // callbacks.
            callback.onError(new SpeechError(30002, e.getMessage()));
            return;
        }
        recording = true;
        recordThread = new Thread(this::readLoop, "AudioRecorder2");
        recordThread.start();
    }

    private void readLoop() {
        callback.onRecordingStateChanged(true);
        byte[] buffer = new byte[frameBytes];
        // A local copy keeps this loop's recorder even after stop(true) nulls the field.
        AudioRecord record = audioRecord;
        while (recording) {
            int read;
            try {
                read = record.read(buffer, 0, buffer.length);
            } catch (IllegalStateException e) {
                // stop() released the recorder while a read was pending.
                break;
            }
            if (read < 0) {
                // Clearing the flag here means a later stop() sends no onRecordEnd for this
                // session.
                recording = false;
                callback.onError(new SpeechError(30002, "AudioRecord read error " + read));
                break;
            }
            if (read > 0) {
                callback.onAudioData(buffer, 0, read);
            }
        }
    }

    /**
     * Stops recording; release also frees the microphone.
     */
    public void stop(boolean release) {
        // Read before clearing so the end callbacks fire only once per session.
        boolean wasRecording = recording;
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception ignored) {
            }
            if (release) {
                audioRecord.release();
                audioRecord = null;
            }
        }
        if (wasRecording && callback != null) {
            callback.onRecordingStateChanged(false);
            callback.onRecordEnd();
        }
    }

    public interface AudioDataCallback {
        void onAudioData(byte[] data, int offset, int length);

        void onError(SpeechError error);

        void onRecordingStateChanged(boolean recording);

        void onRecordEnd();
    }
}
