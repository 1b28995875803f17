package moa.simbest.ha.chinamobile.com.maip.view.ai.recorder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

/**
 * Records from the microphone on a worker thread and hands every buffer and, each volume
 * interval, the volume to the callback. When capture ends (stop, the maximum time or a read
 * error) the recording is written to the record file, as WAV when wavFormat is set.
 */
class IdealRecorder private constructor() {

    /**
     * The AudioRecord settings: audio source, sample rate, channel config and encoding.
     */
    class AudioParams(
        val audioSource: Int,
        val sampleRate: Int,
        val channelConfig: Int,
        val audioFormat: Int
    )

    private var context: Context? = null
    private var recordFilePath: String? = null
    private var wavFormat = false
    private var maxRecordTime = 0L
    private var volumeInterval = 200L
    private var params = AudioParams(
        MediaRecorder.AudioSource.MIC, 16000,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
    )
    private var callback: AudioRecordCallback? = null

    @Volatile
    private var recording = false

    @Volatile
    private var captureThread: Thread? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun setRecordFilePath(path: String) {
        recordFilePath = path
    }

    fun setWavFormat(wav: Boolean) {
        wavFormat = wav
    }

    /**
     * Capture stops by itself after this many milliseconds; 0 or less means no limit.
     */
    fun setMaxRecordTime(millis: Long) {
        maxRecordTime = millis
    }

    fun setVolumeInterval(millis: Long) {
        volumeInterval = millis
    }

    fun setRecordConfig(params: AudioParams) {
        this.params = params
    }

    fun setRecordCallback(callback: AudioRecordCallback) {
        this.callback = callback
    }

    /**
     * False when capture is already running or the microphone cannot be opened (no permission,
     * unsupported settings).
     */
    fun start(): Boolean {
        if (recording) return false
        val bufferSize = AudioRecord.getMinBufferSize(params.sampleRate, params.channelConfig, params.audioFormat)
        if (bufferSize <= 0) return false
        val record = try {
            AudioRecord(params.audioSource, params.sampleRate, params.channelConfig, params.audioFormat, bufferSize * 2)
        } catch (e: SecurityException) {
            return false
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return false
        }
        val worker = Thread { capture(record, bufferSize) }
        synchronized(this) {
            captureThread = worker
            recording = true
        }
        worker.start()
        return true
    }

    fun stop() {
        recording = false
    }

    private fun capture(record: AudioRecord, bufferSize: Int) {
        val pcm = ByteArrayOutputStream()
        val buffer = ByteArray(bufferSize)
        val startTime = System.currentTimeMillis()
        var volumeTime = startTime
        record.startRecording()
        while (recording && captureThread === Thread.currentThread()) {
            val read = record.read(buffer, 0, buffer.size)
            if (read < 0 || captureThread !== Thread.currentThread()) break
            if (read == 0) continue
            pcm.write(buffer, 0, read)
            callback?.onRecordData(buffer.copyOf(read), read)
            val now = System.currentTimeMillis()
            if (now - volumeTime >= volumeInterval) {
                volumeTime = now
                callback?.onVolume(volumeOf(buffer, read))
            }
            if (maxRecordTime > 0 && now - startTime >= maxRecordTime) break
        }
        synchronized(this) {
            if (captureThread === Thread.currentThread()) recording = false
        }
        record.stop()
        record.release()
        callback?.onRecordEnd(writeRecordFile(pcm.toByteArray()))
    }

    /**
     * The loudness of 16-bit samples in dB, 0 to 100.
     */
    private fun volumeOf(buffer: ByteArray, length: Int): Int {
        val samples = ByteBuffer.wrap(buffer, 0, length - length % 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        if (!samples.hasRemaining()) return 0
        var sum = 0.0
        val count = samples.remaining()
        while (samples.hasRemaining()) {
            val s = samples.get().toDouble()
            sum += s * s
        }
        val mean = sum / count
        return if (mean <= 1.0) 0 else (10 * log10(mean)).toInt().coerceIn(0, 100)
    }

    private fun writeRecordFile(pcm: ByteArray): ByteArray? {
        val path = recordFilePath ?: return null
        val bytes = if (wavFormat) wavHeader(pcm.size) + pcm else pcm
        return try {
            File(path).writeBytes(bytes)
            bytes
        } catch (e: IOException) {
            null
        }
    }

    private fun wavHeader(dataSize: Int): ByteArray {
        val channels = if (params.channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bits = if (params.audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val blockAlign = channels * bits / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
            .putInt(params.sampleRate).putInt(params.sampleRate * blockAlign)
            .putShort(blockAlign.toShort()).putShort(bits.toShort())
            .put("data".toByteArray()).putInt(dataSize)
            .array()
    }

    companion object {
        private val instance = IdealRecorder()

        @JvmStatic
        fun getInstance(): IdealRecorder = instance
    }
}
