/*
 * Plays 16 kHz mono 16-bit PCM, from a byte array or a whole file, on a worker thread that writes
 * 3200-byte chunks. The listener gets onSpeakBegin, then onSpeakProgress per chunk, then
 * onCompleted. Each playback takes the current AudioTrack and releases it at the end, so the next
 * play builds a new one through init. stopSpeaking, or a newer play, ends a running playback
 * through the stopped flag and an interrupt, and that playback then gets no onCompleted.
 */
package com.cmcc.miguhelpersdk.player;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays raw 16 kHz mono 16-bit PCM (synthesized speech or a training recording) through an
 * AudioTrack on its own thread, reporting the start, the progress and the end to the listener.
 */
public class SessionPlayer {
    /**
     * 16000 samples a second at 2 bytes each is 32000 bytes a second, so one 3200-byte chunk is
     * 100 ms of audio.
     */
    private static final int SAMPLE_RATE = 16000;

    private final Context context;
    private AudioTrack audioTrack;
    private SynthesizerListener listener;
    private volatile boolean stopped;
    private Thread playThread;

    public SessionPlayer(Context context) {
        this.context = context;
    }

    /**
     * Creates the audio track; play needs it.
     */
    public void init() {
        // Math.max keeps the buffer at least one 3200-byte chunk long. It also covers a negative
        // error value from getMinBufferSize.
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 3200), AudioTrack.MODE_STREAM);
    }

    public void setPlayListener(SynthesizerListener listener) {
        this.listener = listener;
    }

    public void play(byte[] pcm) {
        startPlayback(pcm);
    }

    public void play(File pcmFile) {
        try (FileInputStream in = new FileInputStream(pcmFile)) {
            byte[] data = new byte[(int) pcmFile.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            startPlayback(data);
        } catch (IOException e) {
            if (listener != null) {
                listener.onCompleted(new SpeechError(20001, e.getMessage()));
            }
        }
    }

    public void stopSpeaking() {
        stopped = true;
        if (playThread != null) {
            playThread.interrupt();
        }
    }

    private void startPlayback(final byte[] pcm) {
        if (audioTrack == null) {
            init();
        }
        // Clearing the field hands the track to this worker alone. The worker stops and releases
        // it, so a later play must not reuse it.
        final AudioTrack track = audioTrack;
        audioTrack = null;
        if (playThread != null) {
            playThread.interrupt();
        }
        // Reset after interrupting the old thread, so an earlier stopSpeaking cannot cancel this
        // playback. The old worker still ends on its interrupt.
        stopped = false;
        playThread = new Thread(() -> {
            SpeechError error = null;
            try {
                if (listener != null) {
                    listener.onSpeakBegin();
                }
                track.play();
                int chunk = 3200;
                for (int offset = 0; offset < pcm.length && !stopped && !Thread.currentThread().isInterrupted(); offset += chunk) {
                    int length = Math.min(chunk, pcm.length - offset);
                    track.write(pcm, offset, length);
                    if (listener != null) {
                        // Integer percent of bytes written. For 10000 bytes the chunks end at
                        // 3200, 6400, 9600 and 10000, giving 32, 64, 96 and 100.
                        listener.onSpeakProgress((offset + length) * 100 / pcm.length, offset, offset + length);
                    }
                }
            } catch (Exception e) {
                error = new SpeechError(20002, e.getMessage());
            } finally {
                try {
                    track.stop();
                } catch (Exception ignored) {
                }
                track.release();
            }
            if (listener != null && !stopped && !Thread.currentThread().isInterrupted()) {
                listener.onCompleted(error);
            }
        }, "SessionPlayer");
        playThread.start();
    }
}
