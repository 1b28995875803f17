package ixbevio

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies the content behind uri into the cache directory under its display name (the last path
 * segment when it has none) and returns that file. The import deletes the copy once it has been
 * moved into the audio directory.
 */
fun Context.getFileFromUri(uri: Uri): File {
    var name = uri.lastPathSegment ?: System.currentTimeMillis().toString()
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) {
            it.getString(0)?.let { displayName -> name = displayName }
        }
    }
    val file = File(cacheDir, File(name).name)
    contentResolver.openInputStream(uri)!!.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    }
    return file
}
