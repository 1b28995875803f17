// Stands in for RecordLib's recorder.RecordHelper (not served): records from the microphone with AudioRecord on its own thread into an MP3, WAV or PCM file.
package com.zlw.main.recorderlib.recorder;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * Records microphone PCM on a new thread for each start call. Unless the state is RECORDING or
 * PAUSE, start sets RECORDING and launches that thread. The thread reads AudioRecord blocks into
 * Output (MP3 through LameEncoder, WAV with a 44-byte header written in finish, or raw PCM), and
 * gives a copy of each block to the data listener and its spectrum to the FFT listener. It ends in
 * FINISH and then IDLE, or only IDLE after an error. pause, resume and stop change the state under
 * lock and wake the waiting thread. State and error callbacks are posted to the main looper.
 * maxMillis caps the bytes read: 1000 ms at the defaults is 32000 bytes.
 */
public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private volatile RecordState state = RecordState.IDLE;
    private volatile boolean stopRequested;

    private volatile RecordStateListener stateListener;
    private volatile RecordDataListener dataListener;
    private volatile RecordFftDataListener fftListener;

    public void setStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setDataListener(RecordDataListener listener) {
        dataListener = listener;
    }

    public void setFftListener(RecordFftDataListener listener) {
        fftListener = listener;
    }

    public RecordState getState() {
        return state;
    }

    /** Starts recording into the file; maxMillis above 0 stops it after that much audio. */
    public void start(String filePath, RecordConfig config, long maxMillis) {
        synchronized (lock) {
            if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                notifyError("recorder is busy: " + state);
                return;
            }
            stopRequested = false;
            setState(RecordState.RECORDING);
        }
        new Thread(() -> record(new File(filePath), config, maxMillis), "RecordHelper").start();
    }

    public void pause() {
        synchronized (lock) {
            if (state == RecordState.RECORDING) {
                setState(RecordState.PAUSE);
            }
        }
    }

    public void resume() {
        synchronized (lock) {
            if (state == RecordState.PAUSE) {
                setState(RecordState.RECORDING);
                lock.notifyAll();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                stopRequested = true;
                // STOP lasts until the file is closed, then FINISH follows.
                setState(RecordState.STOP);
                lock.notifyAll();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void record(File file, RecordConfig config, long maxMillis) {
        int minBuffer = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getEncodingConfig());
        AudioRecord audioRecord = null;
        Output output = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    config.getChannelConfig(), config.getEncodingConfig(), Math.max(minBuffer, 2048));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("AudioRecord could not be initialised");
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            output = new Output(file, config);
            byte[] buffer = new byte[Math.max(minBuffer, 2048)];
            long maxBytes = maxMillis > 0 ? maxMillis * config.getBytesPerMillisecond() : Long.MAX_VALUE;
            long total = 0;
            audioRecord.startRecording();
            while (!stopRequested && total < maxBytes) {
                synchronized (lock) {
                    if (state == RecordState.PAUSE) {
                        audioRecord.stop();
                        while (state == RecordState.PAUSE && !stopRequested) {
                            lock.wait();
                        }
                        if (stopRequested) {
                            break;
                        }
                        audioRecord.startRecording();
                    }
                }
                int read = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - total));
                if (read < 0) {
                    throw new IOException("AudioRecord read failed: " + read);
                }
                if (read == 0) {
                    continue;
                }
                byte[] data = new byte[read];
                System.arraycopy(buffer, 0, data, 0, read);
                total += read;
                output.write(data);
                RecordDataListener d = dataListener;
                if (d != null) {
                    d.onData(data);
                }
                RecordFftDataListener f = fftListener;
                if (f != null) {
                    f.onFftData(spectrum(data, config.getBitsPerSample()));
                }
            }
            audioRecord.stop();
            output.finish();
            output = null;
            setState(RecordState.FINISH);
        } catch (Exception e) {
            notifyError(e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            if (output != null) {
                output.abort();
            }
            if (audioRecord != null) {
                audioRecord.release();
            }
            setState(RecordState.IDLE);
        }
    }

    /** Magnitudes (0..127) of the first half of a radix-2 FFT over the block's first channel samples. */
    static byte[] spectrum(byte[] pcm, int bits) {
        int count = bits == 8 ? pcm.length : pcm.length / 2;
        int n = Integer.highestOneBit(Math.max(count, 2));
        double[] re = new double[n];
        double[] im = new double[n];
        for (int i = 0; i < n; i++) {
            re[i] = bits == 8 ? (pcm[i] & 0xff) - 128 : (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 256.0;
        }
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double ang = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(ang * k), wi = Math.sin(ang * k);
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
        byte[] out = new byte[n / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Math.min(127, Math.hypot(re[i], im[i]) * 2 / n);
        }
        return out;
    }

    private void setState(RecordState newState) {
        state = newState;
        RecordStateListener l = stateListener;
        if (l != null) {
            main.post(() -> l.onStateChange(newState));
        }
    }

    private void notifyError(String error) {
        RecordStateListener l = stateListener;
        if (l != null) {
            main.post(() -> l.onError(error));
        }
    }

    /** Writes the recorded PCM to the file in the chosen format. */
    private static final class Output {
        private final RandomAccessFile file;
        private final RecordConfig config;
        private final LameEncoder mp3;
        private byte[] mp3Buffer;
        private long pcmBytes;

        Output(File target, RecordConfig config) throws IOException {
            this.config = config;
            file = new RandomAccessFile(target, "rw");
            file.setLength(0);
            if (config.getFormat() == RecordConfig.RecordFormat.MP3) {
                if (config.getBitsPerSample() != 16) {
                    file.close();
                    throw new IOException("MP3 needs 16-bit PCM");
                }
                mp3 = new LameEncoder(new javax.sound.sampled.AudioFormat(config.getSampleRate(), 16,
                        config.getChannelCount(), true, false), LameEncoder.BITRATE_AUTO,
                        config.getChannelCount() == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                        LameEncoder.QUALITY_MIDDLE, false);
                mp3Buffer = new byte[mp3.getMP3BufferSize()];
            } else {
                mp3 = null;
                if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
                    file.write(new byte[44]);
                }
            }
        }

        void write(byte[] pcm) throws IOException {
            pcmBytes += pcm.length;
            if (mp3 == null) {
                file.write(pcm);
                return;
            }
            int chunk = mp3.getPCMBufferSize();
            for (int off = 0; off < pcm.length; off += chunk) {
                int len = Math.min(chunk, pcm.length - off);
                file.write(mp3Buffer, 0, mp3.encodeBuffer(pcm, off, len, mp3Buffer));
            }
        }

        void finish() throws IOException {
            if (mp3 != null) {
                file.write(mp3Buffer, 0, mp3.encodeFinish(mp3Buffer));
                mp3.close();
            } else if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
                int channels = config.getChannelCount();
                int bits = config.getBitsPerSample();
                int rate = config.getSampleRate();
                file.seek(0);
                file.writeBytes("RIFF");
                file.writeInt(Integer.reverseBytes((int) (36 + pcmBytes)));
                file.writeBytes("WAVEfmt ");
                file.writeInt(Integer.reverseBytes(16));
                file.writeShort(Short.reverseBytes((short) 1));
                file.writeShort(Short.reverseBytes((short) channels));
                file.writeInt(Integer.reverseBytes(rate));
                file.writeInt(Integer.reverseBytes(rate * channels * bits / 8));
                file.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
                file.writeShort(Short.reverseBytes((short) bits));
                file.writeBytes("data");
                file.writeInt(Integer.reverseBytes((int) pcmBytes));
            }
            file.close();
        }

        void abort() {
            try {
                if (mp3 != null) {
                    mp3.close();
                }
                file.close();
            } catch (IOException ignored) {
            }
        }
    }
}
