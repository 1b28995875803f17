/*
 * Closes any number of resources, skipping nulls and carrying on after an IOException.
 */
package cn.valvalio.xtsdk.core.utils

import java.io.Closeable
import java.io.IOException

object CloseUtils {
    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
