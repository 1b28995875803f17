/*
 * Downloads emoticon images into the local emoticon directory and then records each image's pixel
 * size in the emotion_list table. downloadEmoticonRes goes through the injected downloader, while
 * downloadEmoticon fetches the file through Glide and copies the cached file into place; both end
 * in getImageSize. That step only updates existing rows matched by package id and expression id,
 * so the expression rows have to be inserted before a download finishes.
 */
package com.zj.mobile.message.emoticon

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.utils.DownloadListener
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.LogUtil
import com.zj.mobile.message.utils.ToolsUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object EmoticonDownloader {

    fun downloadEmoticonRes(
        context: Context,
        Url: String,
        dest: String,
        packageId: String?,
        expressionId: String?
    ) {
        // dest is appended directly to the emoticon directory path, with no separator added.
        val path =
            "${ToolsUtils.EMOTICON_DIR}${dest}"
        InjectionWrapper.getTempInjection()
            .downLoad(Url, null, path, object : DownloadListener {
                override fun onSuccess(path: String?) {
                    LogUtil.logDebug("Emoticon", "download success : $path")
                    // Sizes are recorded only when a package id is given; without one, the file is
                    // only downloaded.
                    if (!packageId.isNullOrEmpty()) {
                        getImageSize(context, path, packageId, expressionId)
                    }
                }

                override fun onFailed(path: String?) {
                    LogUtil.logDebug("Emoticon", "download failed : $path")
                }

                override fun onProgress(progress: Int) {
                }
            })
    }

    fun downloadEmoticon(
        context: Context,
        Url: String,
        dest: String,
        fileName: String,
        packageId: String?,
        expressionId: String?
    ) {
        val path =
            "${ToolsUtils.EMOTICON_DIR}${dest}"
        // Glide downloads the image into its own cache as a File, after the URL passes through the
        // token helper; submit starts the request with no view target.
        Glide.with(context)
            .asFile()
            .load(GlideUtils.dealUrlWithToken(Url))
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide continue its normal failure handling, and nothing
                    // is copied or recorded.
                    return false
                }

                override fun onResourceReady(
                    file: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtil.logDebug("Emoticon", "onResourceReady : $Url")
                    // path and fileName are joined without a separator, so path must end with one.
                    // The size is read only if the copied file now exists, and a null packageId
                    // then matches on an empty string.
                    copy(file, path, fileName)
                    if (File(path + fileName).exists()) {
                        getImageSize(context, path + fileName, packageId, expressionId)
                    }
                    return false
                }
            }).submit()
    }

    fun getImageSize(context: Context, path: String?, packageId: String?, id: String?) {
        val database = EmoticonDb.getInstance(context).getReadableDatabase(EmoticonDb.DB_PW)
        val options = BitmapFactory.Options()
        // Only the image header is decoded, so outWidth and outHeight are filled in without
        // allocating a bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val bHeight = options.outHeight
        val bWidth = options.outWidth

        LogUtil.logDebug("Emoticon", "图片width:$bWidth height: $bHeight")
        val contentValues = ContentValues()
        contentValues.put(EmoticonDb.EXPRESSION_HEIGHT, bHeight)
        contentValues.put(EmoticonDb.EXPRESSION_WIDTH, bWidth)

        // The update count is logged; zero means no row had this package id and expression id,
        // with nulls compared as empty strings.
        val update = database?.update(
            EmoticonDb.EMOTION_TABLE_NAME,
            contentValues,
            "${EmoticonDb.PACKAGE_ID} = ? AND ${EmoticonDb.EXPRESSION_ID} = ?",
            arrayOf(packageId.orEmpty(), id.orEmpty())
        )
        LogUtil.logDebug("Emoticon", "update : $update")
    }

    fun copy(file: File?, destPath: String?, name: String?) {
        var `is`: FileInputStream? = null
        var fos: FileOutputStream? = null

        try {
            val sd = File(destPath)
            if (!sd.exists()) {
                sd.mkdirs()
            }
            LogUtil.logDebug("Emoticon", "<<<<<< path2 : ${sd.absolutePath}")
            `is` = FileInputStream(file)
            fos = FileOutputStream("$destPath$name")
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1024-byte chunks until read returns -1 at the end of the file.
            while ((`is`.read(buffer).also { length = it }) > 0) {
                fos.write(buffer, 0, length)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The partial destination file is removed only if the output stream had been opened.
            if (fos != null) File("$destPath$name").delete()
        } finally {
            try {
                `is`?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
