package cn.valvalio.xtsdk.core.utils

import android.text.TextUtils

object DataMaskUtils {
    /**
     * 判断字符串是否为空
     *
     * @param str 目标字符串
     * @return true 空 false 非空
     */
    @JvmStatic
    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.length == 0
    }

    /**
     * 打码手机号展示
     *
     * @param mobile 手机号
     * @return 脱敏显示
     */
    @JvmStatic
    fun maskPhone(mobile: String): String {
        // Keeps the first three characters and always appends the same mask, whatever the length:
        // "12345678901" becomes "123 **** ****".
        if (TextUtils.isEmpty(mobile)) return ""
        if (mobile.length <= 3) return mobile
        val pre = mobile.substring(0, 3)
        return "$pre **** ****"
    }

    /**
     * 打码手机号展示
     *
     * @param shortMobile 手机号
     * @return 脱敏显示
     */
    @JvmStatic
    fun maskShortMobile(shortMobile: String): String {
        if (TextUtils.isEmpty(shortMobile)) return ""
        // Keeps one character plus five asterisks; one character or fewer is returned as is.
        if (shortMobile.length <= 1) return shortMobile
        val pre = shortMobile.substring(0, 1)
        return "$pre*****"
    }

    /**
     * 打码邮箱展示
     *
     * @param email 邮箱
     * @return 脱敏显示
     */
    @JvmStatic
    fun maskEmail(email: String): String {
        if (TextUtils.isEmpty(email)) return ""
        val isEmail = email.contains("@")
        if (isEmail) {
            // Keeps only the text after the last "@": "a@b@c" becomes "******@c".
            val domains = email.split("@")
            if (domains.size > 1) {
                return "******@" + domains[domains.size - 1]
            }
        }
        return "******"
    }
}
