/*
 * Describes one audio file on disk by its path, name, size and modification time, and can carry
 * parsed AudioInfo. The companion builds instances from a File or a path, and offers helpers for
 * file extensions and URL decoding. checkSpace compares the file's size against the free space in
 * the app's external cache directory.
 */
package ixbevio

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.net.URLDecoder

class AudioFile() {
    /**
     * Assigning the path, including from the secondary constructor, recomputes extension, so
     * extension follows the latest path unless it is later set directly.
     */
    var filePath: String = ""
        set(value) {
            field = value
            extension = getExtension(value)
        }
    var name: String = ""
    var extension: String = ""
    var mark: String = ""
    var extra: String = ""
    var lastModified: Long = 0
    var size: Long = 0
    var audioInfo: AudioInfo? = null

    constructor(
        filePath: String,
        name: String,
        lastModified: Long,
        size: Long
    ) : this() {
        this.filePath = filePath
        this.name = name
        this.lastModified = lastModified
        this.size = size
    }

    constructor(
        filePath: String,
        name: String,
        lastModified: Long,
        size: Long,
        audioInfo: AudioInfo?
    ) : this(filePath, name, lastModified, size) {
        this.audioInfo = audioInfo
    }

    companion object {

        fun fromFile(file: File): AudioFile {
            return file.run {
                AudioFile(absolutePath, name, lastModified(), length())
            }
        }

        fun fromPath(filePath: String): AudioFile {
            return fromFile(File(filePath))
        }

        /**
         * Takes the text after the last dot and lowercases it, so "Song.MP3" gives "mp3"; a name
         * with no dot, or one ending in a dot, gives an empty string.
         */
        fun getExtension(fileName: String): String {
            var extension = ""
            var pos = fileName.lastIndexOf(".")
            if (pos >= 0 && pos < fileName.length - 1) {
                extension = fileName.substring(pos + 1, fileName.length).lowercase()
            }
            return extension
        }

        /**
         * Returns an empty string both for empty input and when decoding throws, so a caller
         * cannot tell a failure from empty input.
         */
        fun decodeUrl(fileName: String): String {
            if (TextUtils.isEmpty(fileName)) {
                return ""
            }
            var decodeName = ""
            try {
                decodeName = URLDecoder.decode(fileName, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return decodeName
        }
    }

    /**
     * return pair <isEnough, freeSpace>
     */
    fun checkSpace(context: Context): Pair<Boolean, Long> {
        val path = context.externalCacheDir?.absolutePath ?: ""
        val checkSize = if (TextUtils.isEmpty(path)) {
            0L
        } else {
            val statFs = StatFs(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                statFs.blockSizeLong * statFs.availableBlocksLong
            } else {
                statFs.blockSize.toLong() * statFs.availableBlocks.toLong()
            }
        }
        // A missing cache directory or zero free space both end here and report enough space,
        // returning (true, 0).
        if (checkSize == 0L) {
            return Pair(true, checkSize)
        }
        // The comparison is strict: a size of 500 with 500 bytes free gives (false, 500).
        return if (checkSize > size) {
            Pair(true, checkSize)
        } else {
            Pair(false, checkSize)
        }
    }
}
