/*
 * Stateless helpers, each exposed to Java through @JvmStatic, for the system navigation bar,
 * averaging byte samples in blocks, and filtering or deduplicating contact and record lists.
 */
package ixbevio

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.evledex.asrsdk.bean.ContactUserEntity
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import java.util.regex.Pattern

object AudioMath {
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the framework has no dimension with this name, and the
        // height then falls back to 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId != 0) return resources.getDimensionPixelSize(resourceId)
        return 0
    }

    @JvmStatic
    fun toAverages(arr: ByteArray): ArrayList<Float> {
        val temp = ArrayList<Byte>()
        val result = ArrayList<Float>()
        arr.forEach {
            temp.add(it)
            if (temp.size >= 10) {
                result.add(temp.average().toFloat())
                temp.clear()
            }
        }
        if (temp.isNotEmpty()) {
            result.add(temp.average().toFloat())
        }
        return result
    }
    @JvmStatic
    fun getAverage(arr: List<Byte>): Float {
        return arr.average().toFloat()
    }

    @JvmStatic
    fun containsChinese(countname: String): Boolean {
        // Matches one character in the range U+4E00 to U+9FA5, so a single such character anywhere
        // in the string makes the result true.
        val p = Pattern.compile("[\u4e00-\u9fa5]")
        val m = p.matcher(countname)
        return m.find()
    }

    @JvmStatic
    fun filterUsers(key: String, sourceData: List<ContactUserEntity>): List<ContactUserEntity> {
        // A key containing such a character is matched only against user names. Any other key is
        // also converted to pinyin with no separator and compared, ignoring case, against the
        // email and against the pinyin of the name.
        return if (containsChinese(key)) {
            sourceData.filter {
                it.userName?.contains(key) == true
            }
        } else {
            val key1 = com.github.promeg.pinyinhelper.Pinyin.toPinyin(key, "")
            sourceData.filter {
                val py = com.github.promeg.pinyinhelper.Pinyin.toPinyin(it.userName ?: "", "")
                it.email?.contains(key, true) == true || it.email?.contains(
                    key1,
                    true
                ) == true || py?.contains(key1, true) == true || py?.contains(key, true) == true || it.userName?.contains(key, true) == true
            }
        }
    }

    @JvmStatic
    fun distinctUsersByEmail(sourceData: List<ContactUserEntity>): List<ContactUserEntity> {
        // Keeps the first user for each email, and users with a null email form a single group.
        return sourceData.distinctBy { it.email }
    }

    @JvmStatic
    fun filterUnflagged(list: List<ConvertRecordEntity>): List<ConvertRecordEntity> = list.filter { !it.flag }

    /**
     * 是否有虚拟键（导航栏背景视图是否可见）
     */
    @JvmStatic
    fun hasNavigationBarView(context: Context, window: Window): Boolean {
        // Checks only the direct children of the decor view, looking for a visible one whose
        // resource entry name is navigationBarBackground.
        val decorView = window.decorView as ViewGroup
        for (i in 0 until decorView.childCount) {
            val child = decorView.getChildAt(i)
            val id = child.id
            if (id != View.NO_ID) {
                val resourceEntryName = context.resources.getResourceEntryName(id)
                if ("navigationBarBackground" == resourceEntryName && child.visibility == View.VISIBLE) {
                    return true
                }
            }
        }
        return false
    }

}
