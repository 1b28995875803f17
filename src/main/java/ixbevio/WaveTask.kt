package ixbevio

import java.io.File

/**
 * Working files of one audio file, grouped under [key].
 */
class WaveTask(
    internal val audioFile: AudioFile,
    internal val key: String
) {
    private val baseDir = PathUtils.getWaveDir()
    /**
     * The wave file sits beside the key directory, not inside it: key "a" gives baseDir + "a.wave"
     * next to baseDir + "a/temp".
     */
    val waveFile by lazy {
        File(baseDir + key + ".wave")
    }

    /**
     * Directory holding the temp, pcm and status files of this key
     */
    internal val keyDir = baseDir + key + File.separator
    val tempDir: File by lazy {
        File(keyDir + "temp")
    }
    val pcmDir: File by lazy {
        File(keyDir + "pcm")
    }
    internal val statusFile by lazy {
        File(keyDir + "status")
    }
    internal var length: Long = 0
    /**
     * Must be assigned before first read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var writer: PcmFileWaveConverter

    companion object {
        fun create(audioFile: AudioFile, key: String): WaveTask {
            return WaveTask(audioFile, key)
        }
    }
}
