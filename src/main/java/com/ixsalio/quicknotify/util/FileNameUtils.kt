package com.ixsalio.quicknotify.util

import java.io.File

/**
 * Extension of a file name: the text after its last dot, or "" when it has none.
 */
fun getExtensionFromName(name: String?): String {
    if (name.isNullOrEmpty()) return ""
    return name.substringAfterLast('.', "")
}

/**
 * Extension of the file at path, taken from the last path segment.
 */
fun getFileExtension(path: String?): String {
    if (path.isNullOrEmpty()) return ""
    return getExtensionFromName(File(path).name)
}

/**
 * Content type the host's upload, preview and download folders are keyed by ("image", "video",
 * "audio" or "file") for a file extension; matching ignores case.
 */
fun getMimeType(extension: String?): String {
    return CountFormatter.getFileType(extension?.lowercase() ?: "")
}

/**
 * File size in bytes from a stored number string; anything that is not a number gives 0.
 */
fun String?.parseFileSize(): Long {
    return this?.trim()?.toLongOrNull() ?: 0L
}
