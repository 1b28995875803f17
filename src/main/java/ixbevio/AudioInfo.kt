/*
 * Holds an audio file's sample rate, duration in milliseconds and bit rate, which parse reads by
 * trying three sources in order. It first runs FFmpegRunner with -i and reads the values from its
 * text output with regexes. Any exception there, including the deliberate throws on N/A fields,
 * moves on to MediaExtractor on the first track. If that also throws, MediaPlayer supplies only
 * the duration, with fixed rate values. parse returns null when the runner reports it is
 * unavailable, or when all three readers fail.
 */
package ixbevio

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaPlayer
import java.util.regex.Pattern
import kotlin.math.floor
import kotlin.math.pow

class AudioInfo {
    var sampleRate: Int = 0
    var duration: Long = 0
    internal var bitRate: Int = 0

    companion object {
        /**
         * Non-numeric input yields 0, and "44100.7" gives 44100.
         */
        private fun parseFloorInt(s: String): Int {
            return floor(s.toDoubleOrNull() ?: 0.0).toInt()
        }

        /**
         * Runs [block] with the first group of the first match of [regex].
         */
        private inline fun String.matchPattern(regex: String, block: (String) -> Unit) {
            val matcher = Pattern.compile(regex).matcher(this)
            if (matcher.find()) {
                val matcherString = matcher.group(1)
                block(matcherString)
            }
        }

        fun parse(filePath: String): AudioInfo? {
            try {
                val ffmpegRunner = FFmpegRunner.getInstance(AppContext.getContext())
                if (!ffmpegRunner.isAvailable) {
                    return null
                }
                // A field whose pattern does not match stays 0 and does not trigger the fallbacks.
                val result = ffmpegRunner.execute("-i", filePath)
                return AudioInfo().apply {
                    var duration = 0L
                    result.matchPattern("Duration: (.*?),") { s ->
                        "origin duration:" i s
                        // An N/A duration throws, so the outer catch tries MediaExtractor instead.
                        if (s.replace(" ", "") == "N/A") {
                            throw Exception("无法获取音频时长")
                        }
                        // parts are read from the end: seconds, minutes, hours
                        duration = s.split(":").reversed().mapIndexed { index, s ->
                            val itemDuration = floor(s.toDoubleOrNull() ?: 0.0).toLong()
                            // For "00:03:25.48", the reversed parts 25.48, 03 and 00 give 25*1000
                            // + 3*60*1000 + 0*3600*1000 = 205000 ms; fractions of a second are
                            // dropped.
                            if (index == 0) {
                                itemDuration * 1000
                            } else {
                                itemDuration * 60.0.pow(index).toInt() * 1000
                            }
                        }.sum()
                        "duration:" i duration
                    }
                    this.duration = duration

                    var bitRate = 0
                    result.matchPattern("bitrate: (.*)") { s ->
                        "origin bitrate:" i s
                        // Only a kb/s suffix is parsed: the number before it is floored and
                        // multiplied by 1000 to give bits per second, and any other unit leaves 0.
                        if (s.endsWith("kb/s")) {
                            val sec = s.substring(0, s.indexOf("kb/s"))
                            if (sec.replace(" ", "") == "N/A") {
                                throw Exception("无法获取比特率")
                            }
                            bitRate = parseFloorInt(sec) * 1000
                        } else {
                            bitRate = 0
                        }
                        "bitrate:" i bitRate
                    }
                    this.bitRate = bitRate

                    var sampleRate = 0
                    // Uses the first occurrence of a number followed by " Hz" anywhere in the
                    // output.
                    result.matchPattern("(\\d+) Hz") { s ->
                        if (s.replace(" ", "") == "N/A") {
                            throw Exception("无法获取采样率")
                        }
                        "origin exampleRate:" i s
                        sampleRate = parseFloorInt(s)
                        "exampleRate:" i sampleRate
                    }
                    this.sampleRate = sampleRate
                }
            } catch (e: Exception) {
                return try {
                    var duration = 0L
                    var sampleRate = 0
                    var bitRate = 0
                    var mediaFormat: MediaFormat? = null
                    val mediaExtractor = MediaExtractor()
                    try {
                        mediaExtractor.setDataSource(filePath)
                        // Only track 0 is read, and the finally block releases the extractor even
                        // when setDataSource throws.
                        mediaFormat = mediaExtractor.getTrackFormat(0)
                    } finally {
                        mediaExtractor.release()
                    }
                    // getInteger throws when the key is absent, which sends control to the
                    // MediaPlayer fallback.
                    bitRate = mediaFormat?.getInteger(MediaFormat.KEY_BIT_RATE) ?: 0
                    "bitRate:" i bitRate
                    sampleRate = mediaFormat?.getInteger(MediaFormat.KEY_SAMPLE_RATE) ?: 0
                    "sampleRate:" i sampleRate
                    duration = mediaFormat?.getLong(MediaFormat.KEY_DURATION) ?: 0
                    // KEY_DURATION is in microseconds; dividing by 1000 gives milliseconds,
                    // matching the other paths.
                    duration /= 1000
                    "duration:" i duration
                    AudioInfo().apply {
                        this.duration = duration
                        this.sampleRate = sampleRate
                        this.bitRate = bitRate
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        val mediaPlayer = MediaPlayer()
                        val duration = try {
                            mediaPlayer.setDataSource(filePath)
                            mediaPlayer.prepare()
                            // MediaPlayer reports duration in milliseconds already, so no
                            // conversion is needed.
                            mediaPlayer.duration.toLong()
                        } finally {
                            mediaPlayer.release()
                        }
                        "duration:" i duration
                        // fixed defaults when only the player can read the file
                        val sampleRate = 16000
                        val bitRate = 16000
                        "sampleRate:" i sampleRate
                        "bitRate:" i bitRate
                        AudioInfo().apply {
                            this.duration = duration
                            this.sampleRate = sampleRate
                            this.bitRate = bitRate
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This point is reached only after all three readers have failed.
                        null
                    }
                }
            }
        }
    }
}
