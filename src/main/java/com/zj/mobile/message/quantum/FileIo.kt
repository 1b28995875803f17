package com.zj.mobile.message.quantum

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

object FileIo{

    /**
     * Files.readAllBytes never returns null; it throws IOException when the path cannot be read.
     */
    @Throws(IOException::class)
    fun readBytes(path: String): ByteArray? {
        return Files.readAllBytes(Paths.get(path))
    }

    /**
     * A null bytes argument makes write throw; the stream is closed even when write throws.
     */
    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray?, path: String) {
        val file = File(path)
        val fop = FileOutputStream(file)
        try {
            fop.write(bytes)
        } finally {
            fop.close()
        }
    }
}
