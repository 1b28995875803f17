package cn.valvalio.xtsdk.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import java.io.File

/**
 * Opens a local file in another app: images with an image viewer, everything else by its MIME type.
 */
class FileOpener {
    companion object {
        fun openImage(context: Context, file: File) {
            val intent = FileIntentUtils.createFileIntent(context, file)
            start(context, intent.setDataAndType(intent.data, "image/*"))
        }

        fun openFile(context: Context, file: File) {
            start(context, FileIntentUtils.createFileIntent(context, file))
        }

        private fun start(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils2.show("没有可以打开该文件的应用")
            }
        }
    }
}
