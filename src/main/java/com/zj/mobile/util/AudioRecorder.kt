/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and passes each buffer to a listener and a
 * file. startRecord sets the shared path, builds the AudioRecord if needed, starts it, raises
 * isRecord and launches an IO coroutine for the read and write loop. stopRecord lowers the flag,
 * then stops, releases and nulls the recorder under the lock each read takes, which ends the loop.
 */
package com.zj.mobile.util

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.zj.mobile.message.utils.LogUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecorder {
    private var audioRecorder: AudioRecord? = null
    /**
     * Set by initRecorder from the minimum buffer size for this rate, channel and encoding; it
     * sizes both the AudioRecord and every read.
     */
    private var bufferSizeInByte = 0 // 缓冲区字节大小
    @Volatile
    private var isRecord = false
    private var audioFileWriteOver: (() -> Unit)? = null
    var captureListener: AudioCaptureListener? = null

    companion object {
        private const val TAG = "AudioRecorder"

        private const val AudioSource = MediaRecorder.AudioSource.MIC
        private const val SampleRate = 16000
        private const val EncodingType = AudioFormat.ENCODING_PCM_16BIT
        private const val Channel = AudioFormat.CHANNEL_IN_MONO

        /**
         * Lives in the companion, so it is shared by all instances; each startRecord overwrites it
         * before the write coroutine opens the file.
         */
        var filePath: String = ""

        val instance: AudioRecorder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AudioRecorder() }
    }
    private fun initRecorder() {
        bufferSizeInByte = AudioRecord.getMinBufferSize(
            SampleRate, Channel, EncodingType
        )


        audioRecorder = AudioRecord(AudioSource,
                SampleRate, Channel, EncodingType, bufferSizeInByte)
    }

    //开启音频采集
    fun startRecord(path: String): Int {
        // An active recording is left untouched and the call returns -1; otherwise it returns 0.
        if (isRecord) return -1
        filePath = path
        // After stopRecord has nulled the recorder, a new one is built here.
        audioRecorder ?: initRecorder()
        audioRecorder?.startRecording()
        isRecord = true

        LogUtil.logDebug(TAG, "startRecord, isrecord = $isRecord")
        saveToFile()

        return 0
    }


    //停止采集
    fun stopRecord() {
        isRecord = false
        LogUtil.logDebug(TAG, "stopRecord, isrecord = $isRecord")
        // Release waits for any read that is already holding the lock, and the next read then sees
        // null.
        synchronized(this) {
            audioRecorder?.stop()
            audioRecorder?.release()
            audioRecorder = null
        }
    }

    /**
     * 将音频信息写入到文件
     */
    private fun writeToPCM() {
        // new一个byte数组用来存一些字节数据，大小为缓冲区大小
        val audioData = ByteArray(bufferSizeInByte)
        val file = File(filePath)
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        // Deleting and recreating the file drops any earlier recording at the same path.
        if (file.exists()) file.delete()
        file.createNewFile()
        LogUtil.logDebug(TAG, "start to writeToPCM")
        val outputStream = BufferedOutputStream(FileOutputStream(file))
        try {
            var readSize: Int
            val recorder = audioRecorder
            while (isRecord) {
                // A null recorder, set by stopRecord, or a recorder other than the one this loop
                // started with, ends the loop; the loop also ends once isRecord turns false.
                readSize = synchronized(this) {
                    if (audioRecorder === recorder) recorder?.read(audioData, 0, bufferSizeInByte) else null
                } ?: break
                // ERROR_INVALID_OPERATION is skipped; other negative codes end the loop.
                if (readSize < 0 && AudioRecord.ERROR_INVALID_OPERATION != readSize) break
                // At 16000 two-byte samples per second, the file grows by 32000 bytes per second
                // of audio.
                if (AudioRecord.ERROR_INVALID_OPERATION != readSize) {
                    captureListener!!.onCaptureListener(audioData, readSize)
                    outputStream.write(audioData, 0, readSize)
                    outputStream.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            outputStream.close()
        }

        LogUtil.logDebug(TAG, "writeToPCM over")
    }

    private fun saveToFile() {
        LogUtil.logDebug(TAG, "savetofile, isrecord = $isRecord")
        // Each call starts a new scope with no handle kept, so the write loop is stopped only
        // through isRecord or the recorder going null or being replaced.
        CoroutineScope(context = Dispatchers.IO).launch {
            writeToPCM()
            audioFileWriteOver?.invoke()
        }
    }

    /**
     * audioData is reused for every read, so only its first readSize bytes are valid, and only
     * until the next read.
     */
    public interface AudioCaptureListener {
        fun onCaptureListener(audioData: ByteArray, readSize: Int)
    }



}
