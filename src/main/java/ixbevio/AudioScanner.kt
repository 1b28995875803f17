/*
 * Finds audio files on external storage by combining three sources: recursive walks of configured
 * subdirectories under each storage root, a shallow walk of each root that descends only into
 * directories whose name matches a pattern, and a MediaStore audio query. Every candidate goes
 * through createAudioInfo, which filters by extension, size and optional duration from the lazily
 * loaded ScanConfig and then classifies it. The walks write into the shared results list, which
 * scanAllAudio clears before each walk and merges by file path into its own list, finally sorting
 * by modification time, newest first.
 */
package ixbevio

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File

class AudioScanner(private val context: Context) {

    companion object {
        fun create(context: Context): AudioScanner {
            return AudioScanner(context)
        }

        /**
         * Appends each entry of newList whose filePath is not already in results, so the earliest
         * source wins for a duplicate path; it mutates results in place, and callers ignore the
         * returned reference.
         */
        private fun mergeUnique(
            results: MutableList<AudioFile>,
            newList: List<AudioFile>
        ): MutableList<AudioFile> {
            // With an empty target the whole list is copied without checking for duplicates inside
            // newList itself.
            if (results.isEmpty()) {
                results.addAll(newList)
                return results
            }
            for (audioFile in newList) {
                if (!results.any { it.filePath == audioFile.filePath }) {
                    results.add(audioFile)
                }
            }
            return results
        }

        // true when the last path segment starts with a dot (a hidden entry)
        private fun hasExtension(path: String): Boolean {
            // For example "/a/b/.nomedia" yields ".nomedia" and returns true, while "/a/b/Music"
            // returns false.
            return path.substring(path.lastIndexOf(File.separator) + 1).startsWith(".")
        }

        /**
         * Reads the per-user external directories through reflection on hidden Environment
         * members; if any step throws, it falls back to the primary external storage directory
         * alone.
         */
        private fun getStorageRoots(): List<File> {
            val roots = mutableListOf<File>()
            try {
                val kEnvClazz: Class<*> = Environment::class.java
                val currentField = kEnvClazz.getDeclaredField("sCurrentUser")
                currentField.isAccessible = true
                val stub = currentField[null]
                val kUserEnvClazz = Class.forName("android.os.Environment\$UserEnvironment")
                val getExternalDirsMethod = kUserEnvClazz.getDeclaredMethod("getExternalDirs")
                @Suppress("UNCHECKED_CAST")
                roots.addAll(getExternalDirsMethod.invoke(stub) as Array<File>)
            } catch (e: Exception) {
                e.printStackTrace()
                roots.add(Environment.getExternalStorageDirectory())
            }

            val root = Environment.getExternalStorageDirectory().absolutePath
            // Replaces every "/0" substring, turning "/storage/emulated/0" into
            // "/storage/emulated/999"; that directory is added only if it exists, so it can appear
            // beside the reflected roots.
            val extRoot = root.replace(File.separator + "0", File.separator + "999")
            val f = File(extRoot)
            if (f.exists()) roots.add(f)

            return roots
        }

        // a directory whose name does not start with a dot
        private fun isNoExtDirectory(x: File): Boolean {
            return x.isDirectory && !hasExtension(x.absolutePath)
        }
    }

    /**
     * ensureConfig runs on first access only; later calls in scanAllAudio do not change this
     * cached value.
     */
    private val config by lazy {
        ScanConfig.ConfigLoader.ensureConfig()
    }

    /**
     * Shared target of scanDirectory and scanRecursive; it must be cleared before each walk so
     * that only that walk's hits get merged.
     */
    private val results = mutableListOf<AudioFile>()

    /**
     * A plain substring test, so any path containing an appDirs entry anywhere is excluded.
     */
    private fun isExcludedPath(path: String): Boolean {
        if (config.appDirs.isEmpty()) return false
        return config.appDirs.any { path.contains(it) }
    }

    /**
     * Returns true for files and for dot-named directories, and for other directories only when
     * unlessDirRegexp matches "/name", e.g. "/Music" for "/sdcard/Music"; an empty pattern makes
     * every such directory a non-match.
     */
    private fun isFilterMatch(x: File): Boolean {
        if (isNoExtDirectory(x)) {
            if (config.unlessDirRegexp.isEmpty()) return false
            val relativePath = x.absolutePath.substring(x.absolutePath.lastIndexOf(File.separator))
            return Regex(config.unlessDirRegexp).containsMatchIn(relativePath)
        }
        return true
    }

    /**
     * Rows arrive newest-added first; a row is kept only if its DATA path is not excluded, not yet
     * listed, still exists as a regular file and passes createAudioInfo.
     */
    private fun queryMediaStore(context: Context, uri: Uri): List<AudioFile> {
        val results = mutableListOf<AudioFile>()
        val cursor = context.contentResolver.query(
            uri,
            null,
            null,
            null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )
        cursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                if (!isExcludedPath(path) && results.none { pi -> pi.filePath.equals(path) }) {
                    val file = File(path)
                    if (file.exists() && file.isFile) {
                        createAudioInfo(file)?.let { results.add(it) }
                    }
                }
            }
        }
        return results
    }

    /**
     * Files directly in path are collected; subdirectories are entered only when they are not
     * dot-named and their "/name" matches suspectedAudioRegexp, and an empty pattern enters none.
     */
    private fun scanDirectory(path: String) {
        val dir = File(path)
        if (!dir.exists()) return
        if (dir.isFile) {
            createAudioInfo(dir)?.let { results.addAll(listOf(it)) }
            return
        }
        dir.listFiles()?.forEach { x ->
            if (isNoExtDirectory(x) && config.suspectedAudioRegexp.isNotEmpty()) {
                val relativePath = x.absolutePath.substring(x.absolutePath.lastIndexOf(File.separator))
                if (Regex(config.suspectedAudioRegexp).containsMatchIn(relativePath)) {
                    scanDirectory(x.absolutePath)
                } else if (x.isFile) {
                    createAudioInfo(x)?.let { results.addAll(listOf(it)) }
                }
            } else if (x.isFile) {
                createAudioInfo(x)?.let { results.addAll(listOf(it)) }
            }
        }
    }

    private fun scanRecursive(path: String) {
        val dir = File(path)
        if (!dir.exists()) return
        if (dir.isFile) {
            createAudioInfo(dir)?.let { results.addAll(listOf(it)) }
            return
        }
        // A directory that matches unlessDirRegexp is skipped with its whole subtree.
        if (isFilterMatch(dir)) return
        dir.listFiles()?.forEach { x ->
            if (!isFilterMatch(x)) {
                scanRecursive(x.absolutePath)
            } else if (x.isFile) {
                createAudioInfo(x)?.let { results.addAll(listOf(it)) }
            }
        }
    }

    /**
     * Returns null for a missing extension, an unsupported type or a size above maxAudioFileSize.
     */
    fun createAudioInfo(file: File): AudioFile? {
        val ext = AudioFile.getExtension(file.name)
        if (ext.isNullOrEmpty()) return null
        if (!config.supportFileTypes.contains(ext)) return null
        if (file.length() > config.maxAudioFileSize) return null
        // Duration is parsed only when a positive limit is set; if parsing returns null the file
        // is kept without audio info.
        val audioFile = if (config.maxAudioDuration > 0) {
            val info = AudioInfo.parse(file.absolutePath)
            if (info != null && info.duration > config.maxAudioDuration) return null
            AudioFile(
                filePath = file.absolutePath,
                name = file.name,
                lastModified = file.lastModified(),
                size = file.length(),
                audioInfo = info
            )
        } else {
            AudioFile(
                filePath = file.absolutePath,
                name = file.name,
                lastModified = file.lastModified(),
                size = file.length()
            )
        }
        // Every accepted file is classified before it is returned.
        ScanConfig.ConfigLoader.classify(audioFile)
        return audioFile
    }

    /**
     * Prefers the intent's data string; otherwise uses the first clip item, and returns null when
     * neither is present or that item has no URI.
     */
    fun getPathFromIntent(intent: Intent?): String? {
        intent ?: return null
        if (!intent.dataString.isNullOrEmpty()) {
            return intent.dataString
        }
        intent.clipData?.let { data ->
            if (data.itemCount > 0) {
                return data.getItemAt(0).uri?.let { uri ->
                    if (uri.toString().startsWith("content://media/")) {
                        val files = mutableListOf<String>()
                        val cursor = context.contentResolver.query(
                            uri,
                            null,
                            null,
                            null,
                            MediaStore.Audio.Media.DATE_ADDED + " DESC"
                        )
                        cursor?.use {
                            while (it.moveToNext()) {
                                val path = it.getString(
                                    it.getColumnIndex(MediaStore.Audio.Media.DATA)
                                )
                                files.add(path)
                            }
                        }
                        if (files.isNotEmpty()) return files.first()
                    }
                    uri.toString()
                }
            }
        }
        return null
    }

    /**
     * Order matters for merging: configured subdirectories first, then the shallow root walk, then
     * MediaStore, so an entry found by an earlier source wins for a given path.
     */
    fun scanAllAudio(): List<AudioFile> {
        val start = System.currentTimeMillis()

        val files = mutableListOf<AudioFile>()

        getStorageRoots().forEach { x ->
            val root = x.absolutePath
            ScanConfig.ConfigLoader.ensureConfig()
            config.let { sc ->
                val scanDirs = sc.scanTargetDirs
                scanDirs.forEach { dir ->
                    dir.items.forEach { pathSuffix ->
                        val path = arrayOf(root, pathSuffix).joinToString(File.separator)
                        results.clear()
                        scanRecursive(path)
                        // merge duplicate
                        mergeUnique(files, results)
                    }
                }
            }
            // merge all audio files in storage
            results.clear()
            scanDirectory(root)
            // merge duplicate
            mergeUnique(files, results)
        }

        val mediaStoreAudios = queryMediaStore(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        mergeUnique(files, mediaStoreAudios)

        // Sorting by lastModified replaces the DATE_ADDED order of the MediaStore rows.
        if (files.size > 1) files.sortWith(DateDescComparator())

        Log.e("AudioScanner", "load all audio time cost: ${System.currentTimeMillis() - start}")
        return files
    }

    /**
     * Comparing o2 with o1 puts the larger timestamp first, e.g. 200 before 100.
     */
    class DateDescComparator : Comparator<AudioFile> {
        override fun compare(o1: AudioFile, o2: AudioFile): Int {
            // desc
            return (o2.lastModified).compareTo(o1.lastModified)
        }
    }
}
