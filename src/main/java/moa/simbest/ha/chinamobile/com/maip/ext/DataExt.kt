/*
 * Standalone helpers for number formatting, character-class checks, department labels, HTML
 * stripping and converting raw maps into typed beans; none of them share state.
 */
package moa.simbest.ha.chinamobile.com.maip.ext

import android.os.Build
import android.text.Html
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import moa.simbest.ha.chinamobile.com.maip.interf.ItemHandler
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean

/**
 * FLOOR truncates instead of rounding, so 2.999 gives "2.99"; the pattern has no integer digit, so
 * 0.5 gives ".5", whose dot at index 0 skips the trimming below.
 */
fun Double.dot2WithoutZero(): String {
    // 保留两位小数，去掉 无意义的0
    val df = DecimalFormat(".##")
    df.roundingMode = RoundingMode.FLOOR
    var rs = df.format(this)
    // 如果有小数点
    if (rs.indexOf(".") > 0) {
        // 去掉最后连续的0
        rs = rs.replace("0+?$".toRegex(), "")
        // 如果最后是小数点
        rs = rs.replace("[.]$".toRegex(), "")
    }
    return rs
}

/**
 * The * quantifier lets the empty string pass this check and the two below.
 */
fun String.isOnlyNumber(): Boolean = matches("^[0-9]*\$".toRegex())

fun String.isOnlyChar(): Boolean = matches("^[a-zA-Z]*\$".toRegex())

fun String.isOnlyNumberOrChar(): Boolean = matches("^[a-zA-Z0-9]*\$".toRegex())

/**
 * The label is "parent/child". When dict value "03" applies, the parent uses the parent company
 * name, otherwise the company name. When both names are equal, the second part becomes the
 * management label.
 */
fun BPSUserInfoBean.getCreateDeptName(): String {
    val companyTypeManager = "公司管理层"
    return if (belongCompanyTypeDictValue == "03") {
        "$belongCompanyNameParent/${if (belongCompanyNameParent != belongCompanyName) belongCompanyName else companyTypeManager}"
    } else {
        "$belongCompanyName/${if (belongCompanyName != belongDepartmentName) belongDepartmentName else companyTypeManager}"
    }
}

fun formatHtml(html: String?): String {
    return when {
        html.isNullOrEmpty() -> ""
        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(html).toString()
        }
    }
}

/**
 * Converts [this] to the [T] List
 */
fun <T> List<HashMap<String, Any>>.toTableData(cls: Class<T>, handler: ItemHandler<T>? = null): List<T> {
    val gson = Gson()
    return map {
        val value = gson.fromJson(gson.toJson(it), cls)
        handler?.onHandle(value)
        value
    }.toList()
}
