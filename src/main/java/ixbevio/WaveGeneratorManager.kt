/*
 * Builds waveform data for audio files on background threads and reports it to shared listeners.
 * requestWave registers the listener and starts a thread for runWaveTask, which returns
 * immediately if the wave file exists, skips a path and key pair already in waveTasks, and resumes
 * from the seconds saved in the status file. generateWaveChunks then cuts the audio into pieces of
 * up to 10 seconds with FFmpegRunner, turns each into level bytes, and appends them to tempDir.
 * Each piece goes to listeners through onWaveData, and the final path goes through onWaveReady
 * once tempDir is renamed to waveFile.
 */
package ixbevio

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 波形图生成与录音回调的核心管理器。
 *
 * 此 object 负责：
 * 1. 管理波形生成任务的调度与执行
 * 2. 通过 FFmpeg 将音频逐段转为 PCM 并生成波形数据
 * 3. 通过监听器通知波形数据就绪
 */
object WaveGeneratorManager {
    private val waveListeners = CopyOnWriteArrayList<RecognizeListener>()
    private val waveTasks = mutableListOf<WaveTask>()

    @JvmStatic
    fun getAudioLength(filePath: String): Long {
        // The duration in milliseconds becomes whole seconds times 40, for example 12500 ms gives
        // 12 and then 480; unparsable audio gives 0.
        return (AudioInfo.parse(filePath)?.duration ?: 0L) / 1000 * 40
    }

    @JvmStatic
    fun getWaveFile(path: String, key: String): File {
        // Only the path is derived here; nothing is generated or created.
        return WaveTask.create(AudioFile.fromPath(path), key).waveFile
    }

    private fun notifyWaveReady(task: WaveTask) {
        waveListeners.forEach {
            it.onWaveReady(task.waveFile.absolutePath)
        }
    }

    private fun notifyWaveData(file: File, data: ByteArray) {
        waveListeners.forEach {
            it.onWaveData(data)
        }
    }

    private fun runWaveTask(audioFile: AudioFile, key: String) {
        val task = WaveTask.create(audioFile, key)
        // An existing wave file skips all work, and listeners are told it is ready right away.
        if (task.waveFile.exists()) {
            notifyWaveReady(task)
            return
        }
        // The check and add share one lock, so only one thread generates a given path and key; a
        // second request returns here, relying on the running task to notify the shared listeners.
        synchronized(waveTasks) {
            if (waveTasks.find { waveTask -> waveTask.audioFile.filePath == audioFile.filePath && waveTask.key == key } != null)
                return
            waveTasks.add(task)
        }
        task.writer = PcmFileWaveConverter()
        File(task.keyDir).mkdirs()
        if (!task.waveFile.exists() || !task.waveFile.isFile) {
            if (!task.statusFile.exists()) {
                task.statusFile.createNewFile()
            }
            // The status file holds "end,length", and the second field restores the seconds
            // already processed; a new empty file splits into one element, so length stays
            // unchanged.
            val value = task.statusFile.readText().split(",")
            if (value.isNotEmpty() && value.size >= 2) {
                task.length = value[1].toLong()
            }
        }
        checkWaveFiles(task)
        generateWaveChunks(task)
    }

    @JvmStatic
    fun requestWave(filePath: String, key: String, listener: RecognizeListener?) {
        if (!File(filePath).exists()) return

        val audioFile = AudioFile.fromPath(filePath)

        if (listener != null && !waveListeners.contains(listener)) {
            waveListeners.add(listener)
        }
        // Every request starts its own thread, even for the same file.
        Thread {
            runWaveTask(audioFile, key)
        }.start()
    }

    @JvmStatic
    fun getWaveTempFile(path: String, key: String): File {
        return WaveTask.create(AudioFile.fromPath(path), key).tempDir
    }

    private fun checkWaveFiles(task: WaveTask) {
        waveListeners.forEach { _ ->
            task.waveFile.absolutePath
            task.tempDir.absolutePath
        }
    }

    fun removeWaveListener(listener: RecognizeListener?) {
        if (listener == null) return
        waveListeners.remove(listener)
    }

    /**
     * 逐段生成波形数据：每次从当前偏移量截取 10 秒音频，
     * 通过 FFmpeg 提取 PCM 数据后转换为波形点数据并通知监听者。
     */
    private fun generateWaveChunks(task: WaveTask) {
        if (task.audioFile.audioInfo == null) {
            task.audioFile.audioInfo = AudioInfo.parse(task.audioFile.filePath)
        }
        val sampleRate = task.audioFile.audioInfo?.sampleRate ?: 0
        // 音频时长（秒）
        val duration = (task.audioFile.audioInfo?.duration ?: 0L) / 1000
        val pageSize = 10f
        // This is the number of pages still to process, for example 35 seconds with 10 already
        // done gives ceil(2.5) = 3.
        val pageCount = ceil((duration - task.length) / pageSize).toInt()
        var pageTime = 10L

        val tempFile = task.pcmDir
        val ffmpegRunner = FFmpegRunner.getInstance(AppContext.get())
        for (i in 0 until pageCount) {
            val offset = task.length
            // The last page is shortened to fit the duration, so an offset of 30 in a 35-second
            // file gives 5 seconds.
            pageTime = if (offset + pageTime > duration) {
                duration - offset
            } else {
                10L
            }
            if (task.pcmDir.exists()) {
                task.pcmDir.delete()
            }
            task.pcmDir.createNewFile()
            // This seeks to task.length seconds, takes pageTime seconds, and writes raw signed
            // 16-bit little-endian PCM at 8000 Hz.
            ffmpegRunner.execute(
                *arrayOf(
                    "-y",
                    "-ss",
                    task.length.toString(),
                    "-t",
                    pageTime.toString(),
                    "-i",
                    task.audioFile.filePath,
                    "-ar",
                    "8000",
                    "-f",
                    "s16le",
                    tempFile.absolutePath
                )
            )
            val byteArray = tempFile.readBytes()
            val size = byteArray.size
            // When FFmpeg produces no output, nothing is appended and length does not advance, so
            // the next iteration retries the same offset.
            if (size != 0) {
                // This gives 40 points per second, so a 10-second page has 400 points; at 8000 Hz
                // that is 80000 samples, or 200 samples per point.
                val pageSize = (pageTime * 1000 / 25).toInt()
                val shortArray = PcmUtils.bytesToShorts(byteArray)
                val waveData =
                    task.writer.extractLevels(shortArray, shortArray.size / pageSize, sampleRate)

                notifyWaveData(task.tempDir, waveData)
                if (!task.tempDir.exists()) {
                    task.tempDir.createNewFile()
                }
                task.tempDir.appendBytes(waveData)
                task.length += pageTime
                // length is capped at the floor of the duration in seconds and saved after every
                // page, so an interrupted run resumes from here.
                val end =
                    floor((task.audioFile.audioInfo?.duration ?: 0L).div(1000f)).toLong()
                if (task.length > end) {
                    task.length = end
                }
                task.statusFile.writeText("$end,${task.length}")
            }
        }
        // 波形文件生成结束，清理所有临时资源
        task.statusFile.delete()
        // keyDir is deleted only if it is empty, and the task is removed from waveTasks before
        // listeners are told the wave is ready.
        task.pcmDir.delete()
        if (task.tempDir.exists() && task.tempDir.isFile) {
            task.tempDir.renameTo(task.waveFile)
        }
        File(task.keyDir).delete()
        synchronized(waveTasks) { waveTasks.remove(task) }
        notifyWaveReady(task)
    }
}
