/*
 * Converts an audio file to 16 kHz mono 16-bit WAV in an app-specific external "audio" folder and
 * reports the outcome through ConvertCallback. initAndDecode derives the output name from the
 * input file name, reuses a WAV already at that path, and otherwise runs FFmpeg asynchronously.
 * The other public methods form a PCM pipeline in the temp folder that relies on the name,
 * targetPath and sampleRate fields, so initAndDecode has to run first to set name and targetPath.
 * In that pipeline decode writes raw PCM, convertRate can upsample it fourfold, SSRC resamples the
 * result and convertChannel keeps one channel of each stereo frame.
 */
package com.zj.mobile.message.utils.pcm;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Environment;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.AppUtils;
import com.zj.mobile.message.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ConvertMP3Utils {
    private static final String TAG = ConvertMP3Utils.class.getSimpleName();
    private static final String AUDIO_VERSION = "2";
    /**
     * Both folders sit under the app's package name on external storage, with temp as a subfolder
     * of audio.
     */
    private static final String DIRECTOR = Environment.getExternalStorageDirectory() + File.separator + AppUtils.getAppPackageName() + File.separator + "audio";
    private static final String DIRECTOR_TEMP = Environment.getExternalStorageDirectory() + File.separator + AppUtils.getAppPackageName() + File.separator + "audio/temp";
    private MediaExtractor mediaExtractor;
    private MediaCodec mediaCodec;
    private String path;
    private String name;
    private String targetPath;
    private ConvertCallback convertCallback;
    private int sampleRate = 0;
    FileOutputStream fos = null;

    public ConvertMP3Utils(Context context, String path, ConvertCallback convertCallback) {
        this.path = path;
        this.convertCallback = convertCallback;
        // The default "1" differs from AUDIO_VERSION, so a first run also clears the audio folder,
        // and a version change removes WAVs cached under the old value so they are re-created.
        String version = (String) SPUtil.get(context, "audioVersion", "1");
        if (!version.equals(AUDIO_VERSION)) {
            deleteOriginFiles();
            SPUtil.put(context, "audioVersion", AUDIO_VERSION);
        }
    }

    public void initAndDecode() {
        // Takes the last path segment and drops its extension. A name without a dot is kept
        // whole.
        String[] pathList = this.path.split("/");
        // For example "/sdcard/rec/voice.mp3" gives the name "voice" and the output "voice.wav".
        String mp3Name = pathList[pathList.length - 1];
        int dotIndex = mp3Name.lastIndexOf(".");
        name = dotIndex >= 0 ? mp3Name.substring(0, dotIndex) : mp3Name;
        String wavName = this.name + ".wav";

        File directory = new File(DIRECTOR_TEMP);
        // mkdirs also creates DIRECTOR as the parent of temp, and DIRECTOR is the folder the WAV
        // is written into.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        targetPath = DIRECTOR + "/" + wavName;

        // The cache is keyed only by base file name, so two inputs with the same name share one
        // output. Here success is called before this method returns, while the FFmpeg path reports
        // later.
        if (new File(targetPath).exists()) {
            convertCallback.success(targetPath);
            return;
        }
        // These arguments ask FFmpeg for signed 16-bit little-endian PCM at 16000 Hz with 1
        // channel, and the .wav extension selects a WAV container.
        String[] arguments = new String[]{
                "-i", this.path,
                "-acodec", "pcm_s16le",
                "-ar", "16000",
                "-ac", "1",
                targetPath
        };
        FFmpeg.executeAsync(arguments, (executionId, returnCode) -> {
            // A return code of 0 means FFmpeg finished successfully, and any other code is
            // reported as fail.
            if (returnCode == 0) {
                convertCallback.success(targetPath);
            } else {
                convertCallback.fail();
            }
        });
    }

    /**
     * A rate of 11025 first upsamples "<name>.pcm" into "<name>Temp.pcm" and resamples that file,
     * while any other rate resamples "<name>.pcm" directly, with 44100 given as the source rate in
     * both cases.
     */
    public void decodeNew(int rate) {
        try {
            if (rate == 11025) {
                convertRate();
            }
            File file = new File(rate == 11025 ? DIRECTOR_TEMP + "/" + name + "Temp.pcm" : DIRECTOR_TEMP + "/" + name + ".pcm");
            String targetPath = DIRECTOR_TEMP + "/" + name + "1.pcm";
            File targetFile = new File(targetPath);
            FileInputStream inputStream = new FileInputStream(file);
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            // convertChannel runs after this constructor returns and reads the resampled
            // "<name>1.pcm" from disk.
            new SSRC(
                    inputStream,
                    outputStream,
                    44100,
                    16000,
                    2,
                    2,
                    2,
                    Integer.MAX_VALUE,
                    0,
                    0,
                    true
            );
            Log.d("audio2Text", "----> 44100 -> 16000 end");
            convertChannel();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception reports fail and empties the temp folder.
            convertCallback.fail();
            deleteFiles();
        }
    }

    public void decode() {
        try {
            long start = System.currentTimeMillis();
            File file = new File(DIRECTOR_TEMP + "/" + name + ".pcm");
            OutputStream os = new FileOutputStream(file);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Each pass feeds one extractor sample, then drains every output buffer ready within
            // 10000 microseconds. The loop ends when no input buffer frees up in time or the
            // extractor has no more data.
            while (mediaCodec != null) {
                int inIndex = mediaCodec.dequeueInputBuffer(10000);
                if (inIndex < 0) {
                    break;
                }
                ByteBuffer buffer = mediaCodec.getInputBuffer(inIndex);
                if (buffer == null) {
                    continue;
                }
                buffer.clear();
                int sampleSize = mediaExtractor.readSampleData(buffer, 0);
                if (sampleSize <= 0) {
                    break;
                }
                mediaCodec.queueInputBuffer(inIndex, 0, sampleSize, 0, 0);
                mediaExtractor.advance();

                int outIndex = mediaCodec.dequeueOutputBuffer(info, 10000);
                while (outIndex >= 0) {
                    ByteBuffer outBuffer = mediaCodec.getOutputBuffer(outIndex);
                    // info.size bytes are written even when the output buffer is null, in which
                    // case they are zeros.
                    byte[] outData = new byte[info.size];
                    if (outBuffer != null) {
                        outBuffer.get(outData);
                        outBuffer.clear();
                    }
                    os.write(outData);
                    mediaCodec.releaseOutputBuffer(outIndex, false);
                    outIndex = mediaCodec.dequeueOutputBuffer(info, 10000);
                }
            }
            long timeCost = System.currentTimeMillis() - start;
            Log.i(TAG, "MP3 TO PCM END: " + timeCost);
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
            os.close();

            // A sampleRate of 11025 triggers the same fourfold upsampling as decodeNew(11025).
            if (sampleRate == 11025) {
                convertRate();
            }


            File inFile = new File((sampleRate == 11025) ? DIRECTOR_TEMP + "/" + name + "Temp.pcm" : DIRECTOR_TEMP + "/" + name + ".pcm");
            File outFile = new File(DIRECTOR_TEMP + "/" + name + "1.pcm");
            FileInputStream inputStream = new FileInputStream(inFile);
            FileOutputStream outputStream = new FileOutputStream(outFile);
            new SSRC(
                    inputStream,
                    outputStream,
                    44100,
                    16000,
                    2,
                    2,
                    2,
                    Integer.MAX_VALUE,
                    0,
                    0,
                    true
            );
            convertChannel();
        } catch (Exception e) {
            e.printStackTrace();
            convertCallback.fail();
            deleteFiles();
        }
    }

    /**
     * Keeps bytes 0 and 1 of every 4-byte stereo frame, halving the size, e.g. A0 A1 B0 B1 C0 C1
     * D0 D1 becomes A0 A1 C0 C1. The result is written to targetPath, success is reported and the
     * temp folder is cleared, and an input length that is not a multiple of 4 throws in the loop
     * and ends in fail.
     */
    public void convertChannel() {
        try {
            long startTime = System.currentTimeMillis();
            String pathRate = DIRECTOR_TEMP + "/" + name + "1.pcm";
            byte[] inBytes = readLocalFile(pathRate);
            Log.d(TAG, "convertRate inBytes: " + inBytes.length);
            int len = inBytes.length / 2;
            byte[] outBytes = new byte[len];
            int idx = 0;
            for (int i = 0; i < inBytes.length; i += 4) {
                outBytes[idx++] = inBytes[i];
                outBytes[idx++] = inBytes[i + 1];
            }
            Log.d(TAG, "convertRate outBytes: " + len);
            openPcmFile(outBytes, true);

            long timeCost = System.currentTimeMillis() - startTime;
            Log.i(TAG, "audio2Text " + "通道转换结束" + " ==" + timeCost);
            convertCallback.success(targetPath);
            deleteFiles();
        } catch (Exception e) {
            e.printStackTrace();
            convertCallback.fail();
            deleteFiles();
        }
    }

    /**
     * 将每 4 字节的采样帧重复 4 次，采样率提升为原来的 4 倍
     */
    public void convertRate() {
        try {
            long startTime = System.currentTimeMillis();
            String path441 = DIRECTOR_TEMP + "/" + name + ".pcm";
            byte[] inBytes = readLocalFile(path441);
            Log.d(TAG, "convertRate inBytes: " + inBytes.length);
            int len = inBytes.length * 4;
            Log.d(TAG, "convertRate len: " + len);
            byte[] outBytes = new byte[len];
            int idx = 0;
            // Each 4-byte frame is written four times in a row (16 output bytes per frame), which
            // turns 11025 Hz data into 4 × 11025 = 44100 Hz.
            for (int i = 0; i < inBytes.length; i += 4) {
                for (int j = 0; j < 16; j++) {
                    outBytes[idx + j] = inBytes[(j % 4) + i];
                }
                idx += 16;
            }
            Log.d(TAG, "convertRate outBytes: " + len);
            // Passing false writes to "<name>Temp.pcm", the file that decodeNew and decode pick
            // when the rate is 11025.
            openPcmFile(outBytes, false);
            long timeCost = System.currentTimeMillis() - startTime;
            Log.i(TAG, " audio2Text ios升采样率结束" + "==" + timeCost);

        } catch (Exception e) {
            // Errors here are only logged, with no callback, so the caller fails later when it
            // opens or reads the expected Temp file.
            e.printStackTrace();

        }
    }

    /**
     * 读取本地文件，把内容返回 byte[]
     *
     * @param path 文件地址
     * @return byte[]
     * @throws IOException
     */
    private byte[] readLocalFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        byte[] data = toByteArray(in);

        in.close();
        return data;
    }

    /**
     * 把inputStream数组读取成 byte[]
     *
     * @param input 输入流
     * @return byte[]
     * @throws IOException
     */
    private byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Reads in 4 KB chunks until end of stream, so the whole file is held in memory.
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * 把 pcm 数据写入本地文件
     */
    private void openPcmFile(byte[] pcmBuffer, boolean is) {
        // Passing true writes the final output to targetPath, and false writes to the temp folder.
        // A failed createNewFile is only logged and left for FileOutputStream to retry or fail.
        File pcmFile = new File(is ? targetPath : DIRECTOR_TEMP + "/" + name + "Temp.pcm");
        if (!pcmFile.exists()) {
            File dir = pcmFile.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                pcmFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Any existing file is overwritten. On a write error the partial file is deleted and
            // the error is passed on to the caller.
            fos = new FileOutputStream(pcmFile);
            fos.write(pcmBuffer, 0, pcmBuffer.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            pcmFile.delete();
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除 temp 目录下所有文件
     */
    public void deleteFiles() {
        // Only direct children are removed, and File.delete leaves a non-empty directory in place
        // without reporting it.
        File file = new File(DIRECTOR_TEMP);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) return;
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * 删除 audio 目录下文件
     */
    private void deleteOriginFiles() {
        // temp is a child of this folder and is removed only when it is already empty.
        File file = new File(DIRECTOR);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) return;
        for (File f : files) {
            f.delete();
        }
    }

    public interface ConvertCallback {
        /**
         * targetPath is the WAV path built by initAndDecode, both for a cached file and after
         * conversion.
         */
        void success(String targetPath);

        void fail();
    }
}
