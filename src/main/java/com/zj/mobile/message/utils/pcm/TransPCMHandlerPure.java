/*
 * Decodes the first audio track of a media file into raw PCM on a background thread, writing to
 * the given output path with ".pcm" appended. The outer class only holds settings: start() copies
 * them into a new DecodeTask and runs it on a new Thread, so setter calls made afterwards affect
 * only later starts. DecodeTask runs prepare (extractor, track, decoder, output stream), then the
 * MediaCodec feed-and-drain loop in output, then release, and reports through the listener from
 * the worker thread. An optional millisecond range trims the result by seeking first and ending
 * input once sample time passes the end.
 */
package com.zj.mobile.message.utils.pcm;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 将音频文件转换成pcm文件
 */
public class TransPCMHandlerPure {
    private String srcFile;
    private String outFile;
    private OnProgressListener listener;
    /**
     * -1 means no trimming; output treats any value of zero or below as unset.
     */
    private long rangeStart = -1;// 裁剪开始点(ms)
    private long rangeEnd = -1;// 裁剪结束点(ms)

    public interface OnProgressListener {

        void onStart();

        /**
         * Both values are milliseconds; progress is measured from rangeStart when one is set.
         */
        void onProgress(int total, int progress);

        void onSuccess(int sampleRate);

        void onFail();

    }

    public TransPCMHandlerPure(String srcFile, String outFile) {
        this(srcFile, outFile, null);
    }

    public TransPCMHandlerPure(String srcFile, String outFile, OnProgressListener listener) {
        this(srcFile, outFile, -1, -1, listener);
    }

    public TransPCMHandlerPure(String srcFile, String outFile, long rangeStart, long rangeEnd, OnProgressListener listener) {
        this.srcFile = srcFile;
        this.outFile = outFile;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.listener = listener;
    }

    /**
     * Returns immediately; each call decodes on its own new thread with a fresh task.
     */
    public void start() {
        DecodeTask task = new DecodeTask(srcFile, outFile, listener);
        task.setRangeTime(rangeStart, rangeEnd);
        new Thread(task).start();
    }

    public void setRangeTime(long s, long e) {
        this.rangeStart = s;
        this.rangeEnd = e;
    }


    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false for an empty path or any exception, including a bare file name whose
     * getParentFile is null; with isDelExist an existing file is replaced by an empty one.
     */
    private static boolean createFile(String filePath, boolean isDelExist) {
        if (TextUtils.isEmpty(filePath)) return false;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } else {
                if (isDelExist) {
                    file.delete();
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * get mime音频解码器
     */

    static class DecodeTask implements Runnable {

        /**
         * The dequeue calls take microseconds, so each wait for a codec buffer is bounded by this
         * value.
         */
        private static final long TIME_OUT = 5000; // 5ms
        private MediaExtractor extractor;
        private MediaCodec codec;
        private OnProgressListener listener;
        private String srcFile;
        private String outFile;
        /**
         * Milliseconds; used as the progress total when no range end is set.
         */
        private int duration = 0;
        private int sampleRate = 0;
        private long rangeStart;
        private long rangeEnd;
        private OutputStream mOutput;
        /**
         * Can be set by prepare, output or release; it stops onSuccess in release and triggers
         * onFail in run.
         */
        private boolean failed = false;


        public DecodeTask(String srcFile, String outFile, OnProgressListener listener) {
            this.srcFile = srcFile;
            this.outFile = outFile;
            this.listener = listener;
        }

        public void setRangeTime(long rangeStart, long rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        @Override
        public void run() {
            // output runs only if prepare threw no IOException, and release always runs. release
            // reports onSuccess while failed is still false, and the check below reports onFail
            // otherwise.
            boolean succeed = false;

            if (listener != null) {
                listener.onStart();
            }
            try {
                prepare();
                succeed = true;
            } catch (IOException ex) {
                ex.printStackTrace();
                failed = true;
            }

            if (succeed) {
                output();
            }
            release();
            if (failed && listener != null) {
                listener.onFail();
            }
        }

        private void release() {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
            if (mOutput != null) {
                try {
                    mOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                }
                mOutput = null;
            }
            if (listener != null && !failed) {
                listener.onSuccess(sampleRate);
            }
        }

        private void prepare() throws IOException {
            extractor = new MediaExtractor();
            extractor.setDataSource(srcFile);

            int trackCount = extractor.getTrackCount();

            // Takes the first track whose mime starts with "audio". If there is none, codec stays
            // null and output marks the run failed, though the output file is still created.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (!TextUtils.isEmpty(mime) && mime.startsWith("audio")) {
                    extractor.selectTrack(i);
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    try {
                        // KEY_DURATION is in microseconds, so 3,500,000 becomes 3500 ms. If
                        // reading it fails, MediaPlayer is used instead; its getDuration is
                        // already in milliseconds.
                        duration = format.getInteger(MediaFormat.KEY_DURATION) / 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                        MediaPlayer player = new MediaPlayer();
                        player.setDataSource(srcFile);
                        player.prepare();
                        duration = player.getDuration();
                        player.release();
                    }
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(format, null, null, 0);
                    codec.start();
                    break;
                }
            }
            // Any existing file at this path is truncated to empty before the stream opens.
            createFile(outFile + ".pcm", true);
            mOutput = new DataOutputStream(new FileOutputStream(outFile + ".pcm"));
        }

        /**
         * 将pcm数据写入file，同时回调onProgress
         */
        private void output() {
            if (codec == null) {
                failed = true;
                return;
            }
            // Legacy buffer arrays, indexed by the indices that the dequeue calls return.
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            if (rangeStart > 0) {
                // Milliseconds to microseconds, for example 2000 ms to 2,000,000 µs. The seek
                // lands on a sync sample, so decoding may not begin exactly at rangeStart.
                extractor.seekTo(rangeStart * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }

            // sawEsSOS means the end-of-stream input has been queued, so no more samples are fed.
            // sawEsEOS means the decoder has emitted its end-of-stream output, which ends the
            // loop.
            boolean sawEsSOS = false;
            boolean sawEsEOS = false;

            while (!sawEsEOS) {
                long presentationTimeUs = 0;
                int inputBufferIndex;
                if (!sawEsSOS) {
                    inputBufferIndex = codec.dequeueInputBuffer(TIME_OUT);
                    if (inputBufferIndex >= 0) {
                        ByteBuffer buffer = inputBuffers[inputBufferIndex];
                        int sampleSize = extractor.readSampleData(buffer, 0);
                        presentationTimeUs = extractor.getSampleTime();

                        // With rangeEnd 10000, a sample at 10,020,000 µs gives 10020 > 10000 and
                        // is treated as end of input.
                        if (rangeEnd > 0 && presentationTimeUs / 1000 > rangeEnd) {// 后续度无效
                            sampleSize = -1;
                        }

                        // readSampleData returns a negative size when no samples remain. Queuing
                        // an empty buffer with the end-of-stream flag makes the decoder flush its
                        // remaining output.
                        if (sampleSize <= 0) {
                            sawEsSOS = true;
                            codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            codec.queueInputBuffer(inputBufferIndex, 0, sampleSize, presentationTimeUs, 0);
                            extractor.advance();
                        }
                    }
                }
                // Output is drained on every pass, even while input is still being fed, so the
                // decoder keeps freeing its buffers.
                int outputBufferIndex = codec.dequeueOutputBuffer(info, TIME_OUT);
                switch (outputBufferIndex) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        // The array is refreshed so that later indices point at the codec's
                        // current buffers.
                        outputBuffers = codec.getOutputBuffers();
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        // no output within the timeout; try again on the next pass
                        break;
                    default:
                        ByteBuffer buffer = outputBuffers[outputBufferIndex];
                        // The data is copied out before releaseOutputBuffer hands the buffer back
                        // to the codec.
                        final byte[] chunk = new byte[info.size];
                        buffer.get(chunk, 0, info.size);
                        codec.releaseOutputBuffer(outputBufferIndex, true);
                        // The buffer flagged end-of-stream is still written, since it can carry
                        // the last decoded data.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            sawEsEOS = true;
                        }
                        try {
                            mOutput.write(chunk);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A write error stops the loop and marks the run failed.
                            failed = true;
                            sawEsEOS = true;
                        }
                        if (listener != null) {
                            // With rangeStart 2000, rangeEnd 10000 and a presentation time of
                            // 5,000,000 µs, tot is 10000 and norm is 5000 - 2000 = 3000.
                            final int tot = rangeEnd > 0 ? (int) rangeEnd : duration;
                            final int norm = (int) (rangeStart > 0 ? info.presentationTimeUs / 1000 - rangeStart : info.presentationTimeUs / 1000);
                            listener.onProgress(tot, norm);
                        }
                        break;
                }
            }
        }
    }
}
