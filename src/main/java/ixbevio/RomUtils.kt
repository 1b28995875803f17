/*
 * Identifies the device ROM, either by substring checks on Build.MANUFACTURER or by reading a
 * system property through the getprop command. The property read returns null on any failure, and
 * the check that uses it treats null as no match.
 */
package ixbevio

import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * <pre>
 *     desc   : 获取 Rom 相关信息工具类
 * </pre>
 */
object RomUtils {

    private fun getSystemProperty(propName: String): String? {
        val line: String
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            // If getprop prints nothing, readLine gives null, the non-null assignment throws
            // inside the try, and the catch returns null.
            line = input.readLine()
            input.close()
        } catch (ex: Exception) {
            Log.e("RomUtils--->", "Unable to read sysprop $propName", ex)
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    Log.e("RomUtils--->", "Exception while closing InputStream", e)
                }

            }
        }
        return line
    }

    /**
     * 判断是不是 Huawei Rom.
     *
     * @return `true`, yes
     */
    fun isHuawei(): Boolean {
        return Build.MANUFACTURER.contains("HUAWEI")
    }

    /**
     * 判断是不是 Miui Rom.
     *
     * @return `true`, yes
     */
    fun isMiui(): Boolean {
        val name = getSystemProperty("ro.miui.ui.version.name")
        return !TextUtils.isEmpty(name)
    }

    /**
     * 判断是不是 Vivo Rom.
     *
     * @return `true`, yes
     */
    fun isVivo(): Boolean {
        // contains is case-sensitive, so only the two listed spellings match.
        return Build.MANUFACTURER.contains("VIVO") || Build.MANUFACTURER.contains("vivo")
    }

}
