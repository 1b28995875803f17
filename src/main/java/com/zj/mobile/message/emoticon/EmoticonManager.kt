/*
 * Keeps a local catalogue of emoticon packages and their expressions in an encrypted SQLCipher
 * database and fetches their image files. Server results enter through processEmoticonResults,
 * which on an IO coroutine deletes package rows, reinserts them with their expression rows and
 * starts downloads through EmoticonDownloader. getEmoticonRequestList reports the stored package
 * ids and update times, getEmoticonList reads packages with nested expressions sorted by
 * packageSort, and getExpressionLocal resolves one expression's file path. Local paths are built
 * the same way throughout: EMOTICON_DIR, then /packageId/, then an id, then the suffix after the
 * URL's last dot. Callers get one shared instance from getInstance, which holds the application
 * context.
 */
package com.zj.mobile.message.emoticon

import android.content.ContentValues
import android.content.Context
import com.zj.mobile.message.utils.LogUtil
import com.zj.mobile.message.utils.ToolsUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

/**
 * The constructor is private, so instances come only from getInstance, which passes the
 * application context rather than the caller's context.
 */
class EmoticonManager private constructor(var context: Context) {

    /**
     * Returns at once, because the work runs in a new IO-dispatcher scope tied to no lifecycle, so
     * callers can neither wait for it nor cancel it. Flag 1 leaves the package as it is, 2 and 3
     * replace it, and 4 removes it; any other flag is ignored.
     */
    fun processEmoticonResults(results: List<EmoticonResult>) {
        // 在子线程执行表情包的处理
        CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis() // 记录开始时间

            val appContext = context.applicationContext
            val instance = EmoticonDb.getInstance(appContext)
            // Every delete and insert below shares this one writable handle. No transaction wraps
            // them, so each statement commits on its own.
            val db = instance.getWritableDatabase("<database-password>")
            results.forEach { result ->
                when (result.flag) {
                    1 ->
                        LogUtil.logDebug(
                            "Emoticon",
                            "getEmoticon package:name=${result.packageName} flag=${result.flag} \u4e0d\u66f4\u65b0"
                        )

                    // Deleting first clears both the package row and its expression rows, so
                    // addExpressionList's existence check does not find old rows and stop early.
                    2, 3 -> {
                        //先删除，后添加
                        deleteEmoticon(db, result)
                        addEmoticonPackage(db, result)
                    }

                    4 -> {
                        deleteEmoticon(db, result)
                    }
                }
            }

            val endTime = System.currentTimeMillis() // 记录结束时间
            val duration = endTime - startTime
            LogUtil.logDebug("Emoticon", "processEmoticonResults cost $duration ms")

        }
    }

    // 获得Emoticon表情包 的 id和更新时间
    fun getEmoticonRequestList(): ArrayList<EmoticonRequestBean> {
        val db = EmoticonDb.getInstance(context).getReadableDatabase("<database-password>")
        val query = db?.query(
            "emotion_package",
            arrayOf("packageId", "updateTime"),
            "",
            null,
            null,
            null,
            null
        )
        val list = ArrayList<EmoticonRequestBean>()
        while (query != null && query.moveToNext()) {
            val data = EmoticonRequestBean().apply {
                packageId = query.getString(0)
                updateTime = query.getString(1)
            }
            list.add(data)
        }
        query?.close()
        return list
    }

    /**
     * Inserts one package row, starts the download of the package icon, then adds its expressions.
     * Example: packageId 7, packageOssId 12 and a URL ending in cover.png give packageOssPath
     * EMOTICON_DIR/7/12.png.
     */
    private fun addEmoticonPackage(db: SQLiteDatabase, result: EmoticonResult) {
        LogUtil.logDebug(
            "Emoticon",
            "insert package:name=${result.packageName} flag=${result.flag}"
        )
        val values = ContentValues().apply {
            put(
                "createTime",
                result.createTime
            )
            put(
                "updateTime",
                result.updateTime
            )
            put(
                "packageId",
                result.packageId
            )
            put(
                "packageName",
                result.packageName
            )
            put(
                "packageOssId",
                result.packageOssId
            )
            put(
                "packageOssUrl",
                result.packageOssUrl
            )
            put(
                "packageSort",
                result.sort
            )
            // The suffix is whatever follows the last dot of the URL; a URL with no dot gives the
            // whole URL as the suffix.
            val suffix = result.packageOssUrl.substringAfterLast(".")
            val path = "/${result.packageId}/${result.packageOssId}.$suffix"
            put(
                "packageOssPath",
                ToolsUtils.EMOTICON_DIR + path
            )
        }
        // insert returns the new row id, or -1 on failure. The result is only logged, so the
        // download and the expression inserts still run after a failed insert.
        val insert =
            db.insert("emotion_package", null, values)
        LogUtil.logDebug("Emoticon", "insert package:name=${result.packageName} $insert")
        var suffix = result.packageOssUrl.substringAfterLast(".")
        var path = "/${result.packageId}/${result.packageOssId}.$suffix"
        LogUtil.logDebug("Emoticon", ">>>>>path:$path")
        // Directory and file name are passed separately. The two trailing nulls take the place of
        // the package and expression ids that the expression downloads pass.
        EmoticonDownloader.downloadEmoticon(
            context,
            result.packageOssUrl,
            "/${result.packageId}/",
            "${result.packageOssId}.$suffix",
            null,
            null
        )
        addExpressionList(db, result.expressionList)
    }

    /**
     * Removes the package row and every expression row with the same packageId; files on disk are
     * left in place.
     */
    private fun deleteEmoticon(db: SQLiteDatabase, result: EmoticonResult) {
        LogUtil.logDebug(
            "Emoticon",
            "delete package ${result.packageName} flag=${result.flag}"
        )
        db.delete(
            "emotion_package",
            "packageId = ?",
            arrayOf(result.packageId.toString())
        )
        db.delete("emotion_list", "packageId = ?", arrayOf(result.packageId.toString()))
    }

    /**
     * 添加表情列表
     */
    private fun addExpressionList(db: SQLiteDatabase, list: List<Expression>) {
        // Each expression is looked up by packageId, expressionId and expressionOssId. An
        // exception from the query leaves the cursor null, and the expression then counts as
        // absent.
        list.forEach { expression ->
            var query: Cursor? = null
            try {
                query = db.query(
                    "emotion_list", arrayOf(
                        "expressionId", "expressionOssId", "packageId"
                    ),
                    "packageId = ?  AND expressionId = ? AND expressionOssId = ? ",
                    arrayOf(
                        expression.packageId.toString(),
                        expression.expressionId.toString(),
                        expression.expressionOssId.toString()
                    ),
                    null, null, null
                )
            } catch (_: Exception) {
            }
            // 表情已存在时停止添加剩余表情
            val exists = query != null && query.moveToNext()
            query?.close()
            if (exists) {
                // Because forEach is inline, this return leaves addExpressionList itself, not just
                // the current lambda call.
                return
            }
            val values = ContentValues().apply {
                put("packageId", expression.packageId)
                put(
                    "expressionId",
                    expression.expressionId
                )
                put(
                    "expressionName",
                    expression.expressionName
                )
                put(
                    "expressionOssId",
                    expression.expressionOssId
                )
                put(
                    "expressionOssUrl",
                    expression.expressionOssUrl
                )
                val suffix = expression.expressionOssUrl.substringAfterLast(".")
                // Expression files are named by expressionId, not expressionOssId. Example:
                // package 7, expression 3 and a URL ending in .gif give EMOTICON_DIR/7/3.gif.
                val path = "/${expression.packageId}/${expression.expressionId}.$suffix"
                put("expressionOssPath", ToolsUtils.EMOTICON_DIR + path)
            }
            val insert =
                db.insert("emotion_list", null, values)
            LogUtil.logDebug(
                "Emoticon",
                "insert expression :name=${expression.expressionName} $insert"
            )
            var suffix = expression.expressionOssUrl.substringAfterLast(".")
            EmoticonDownloader.downloadEmoticon(
                context,
                expression.expressionOssUrl,
                "/${expression.packageId}/",
                "${expression.expressionId}.$suffix",
                expression.packageId.toString(),
                expression.expressionId.toString()
            )
        }
    }

    // 获得表情包及表情
    fun getEmoticonList(): ArrayList<EmoticonData> {
        val startTime = System.currentTimeMillis() // 记录开始时间
        val db = EmoticonDb.getInstance(context).getReadableDatabase("<database-password>")
        val query = db?.query(
            "emotion_package", arrayOf(
                "packageId",
                "packageName",
                "packageOssId",
                "packageOssUrl",
                "packageOssPath",
                "packageSort"
            ), "",
            null, null, null, null
        )
        val list = ArrayList<EmoticonData>()
        while (query != null && query.moveToNext()) {
            //表情包ID,名称，url,path
            val data = EmoticonData().apply {
                emoticonPackageId = query.getString(0)
                emoticonPackageName = query.getString(1)
                emoticonIconUrl = query.getString(2)
                emoticonIconUrl = query.getString(3)
                emoticonIconPath = query.getString(4)
                sort = query.getInt(5)
                // This nested query runs while the outer cursor is still open. It depends on
                // emoticonPackageId having been set earlier in this apply block.
                this.list = getExpressionList(db, emoticonPackageId)
            }
            list.add(data)
        }
        query?.close()
        // sortBy is stable, so packages with equal packageSort keep their database row order.
        if (list.size > 1) {
            list.sortBy {
                it.sort
            }
        }
        val endTime = System.currentTimeMillis() // 记录结束时间
        val duration = endTime - startTime
        LogUtil.logDebug("Emoticon", "getEmoticonList cost $duration ms")
        return list
    }

    //获得表情
    private fun getExpressionList(db: SQLiteDatabase?, packageId: String): ArrayList<ExpressionData> {
        val query = db?.query(
            "emotion_list", arrayOf(
                "expressionId",
                "expressionOssId",
                "expressionName",
                "expressionOssUrl",
                "expressionOssPath",
                "packageId",
                "expressionHeight",
                "expressionWidth"
            ), "packageId = ? ",
            arrayOf(packageId), null, null, null
        )
        val list = ArrayList<ExpressionData>()
        while (query != null && query.moveToNext()) {
            //表情ID,名称，url,path
            try {
                val data = ExpressionData().apply {
                    expressionId = query.getString(0)
                    expressionOssId = query.getString(1)
                    expressionName = query.getString(2)
                    expressionOssUrl = query.getString(3)
                    expressionPath = query.getString(4)
                    emoticonPackageId = query.getString(5)
                    expressionHeight =
                        query.getInt(6)
                    expressionWidth =
                        query.getInt(7)
                }
                list.add(data)
            } catch (e: Exception) {
                LogUtil.logError("Emoticon", e.toString())
            }
        }
        query?.close()
        return list
    }

    /**
     * Returns the stored expressionOssPath when the row has a non-empty one, without checking that
     * the file exists. Otherwise it looks for EMOTICON_DIR/packageId/expressionId.suffix on disk
     * and returns that file's absolute path, or starts downloadEmoticonRes and returns null. Empty
     * ids return an empty string instead.
     */
    fun getExpressionLocal(packageId: String, expressionId: String, url: String): String? {
        if (expressionId.isEmpty() || packageId.isEmpty()) return ""
        val db = EmoticonDb.getInstance(context).getReadableDatabase("<database-password>")
        //查询表情的本地路径
        var query = db?.query(
            "emotion_list",
            arrayOf("expressionOssPath"),
            "packageId = ? AND expressionId = ?",
            arrayOf(packageId, expressionId),
            null,
            null,
            null
        )
        var filePath: String? = if (query != null && query.moveToNext()) {
            query.getString(0)
        } else {
            null
        }
        query?.close()
        if (filePath == null || filePath.isEmpty()) {
            // Example: packageId 7, expressionId 3 and a URL ending in .webp check
            // EMOTICON_DIR/7/3.webp.
            val suffix = url.substringAfterLast(".")
            val path = "/${packageId}/${expressionId}.${suffix}"
            val file = File("${ToolsUtils.EMOTICON_DIR}$path")
            if (file.exists()) filePath = file.absolutePath
            else EmoticonDownloader.downloadEmoticonRes(context, url, path, packageId, expressionId)
        }
        return filePath
    }

    /**
     * Starts the download in a new IO scope and returns at once. Empty ids make it do nothing, and
     * the target path has the same form getExpressionLocal checks.
     */
    fun downloadExpression(packageId: String, expressionId: String, expressionName: String, expressionOssId: String, url: String) {
        // 在子线程执行表情包的下载
        CoroutineScope(Dispatchers.IO).launch {
            if (expressionId.isNotEmpty() && packageId.isNotEmpty()) {
                val suffux = url.substringAfterLast(".")
                val path = "/${packageId}/${expressionId}.${suffux}"
                EmoticonDownloader.downloadEmoticonRes(context, url, path, packageId, expressionId)
            }
        }
    }


    /**
     * Follows the first listed entry of each directory down until it reaches a file or an empty
     * directory, then deletes only that one entry. For example, a folder a holding b/c.png loses
     * only c.png.
     */
    private fun deleteDir(tmpFile: File): Boolean {
        var delete = tmpFile
        while (delete.isDirectory) {
            val filePath = delete.list()
            if (filePath == null || filePath.isEmpty()) {
                break
            }
            delete = File(delete, filePath[0])
        }
        val delete1 = delete.delete()
        LogUtil.logDebug("Emoticon", "delete file : $delete ,result=$delete1")
        return delete1
    }

    /**
     * Starts from a path string, follows the first listed name while the current File is a
     * directory, then deletes the single File it ends on and returns the result of delete().
     */
    private fun deleteFile(path: String): Boolean {
        var delete = File(path)
        while (delete.isDirectory) {
            val filePath = delete.list()
            if (filePath == null || filePath.isEmpty()) {
                break
            }
            delete = File(filePath[0])
        }
        val delete1 = delete.delete()
        LogUtil.logDebug("Emoticon", "delete file : $delete ,result=$delete1")
        return delete1
    }

    companion object {
        @Volatile
        private var instance: EmoticonManager? = null

        fun getInstance(context: Context): EmoticonManager {
            return instance ?: synchronized(this) {
                instance ?: EmoticonManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
