/*
 * Extension helpers that build the rows of EditUtil-driven forms. addLine takes a row's initial
 * text from an explicit value or from the backing map and can strip HTML from it. For option rows
 * with no choices, it attaches a click handler that calls queryValue to load dictionary values and
 * writes the pick back into the activity's data map under optionValueKey. The remaining helpers
 * stand alone: read-only rows, presence checks, pending approval lists and date-picker formats.
 * getWheelType's six flags are the input getTimeStr reads.
 */
package moa.simbest.ha.chinamobile.com.maip.ext

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter3
import moa.simbest.ha.chinamobile.com.maip.base.CustomTouchEventActivity
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil

/**
 * Adds a row titled [show] to [eu] and returns its [TextView].
 * When [value] is null, the value is read from this map by [optionValueKey].
 * An option row without [listener] and [options] queries its choices by [key].
 */
fun Map<String, Any?>.addLine(
        eu: EditUtil,
        show: String,
        key: String,
        value: String? = null,
        type: EditUtil.EditType = EditUtil.EditType.text_h,
        // 是否为空校验
        required: Boolean = true,
        editable: Boolean = false,
        options: Array<String>? = null,
        listener: View.OnClickListener? = null,
        callback: CompleteCallback? = null,
        index: Int = -1,
        // 设置最大输入字数
        maxNumber: Int = 0,
        // 是否可见
        visible: Boolean = true,
        // data中取值的key，默认为key
        optionValueKey: String = key,
        // 为true时，将内容中的所有HTML标签过滤
        isHtml: Boolean = false,
        // 只能输入数字
        onlyNumber: Boolean = false,
        minDate: Long = 0L,
        maxDate: Long = 0L,
        isCanceled: Boolean = false,
        isCleared: Boolean = false,
        hint: String? = null,
        icon: Int = R.drawable.ic_keyboard_arrow_close_white_24dp,
        needChange: Boolean = true
): TextView {
    // An explicit value wins even when empty; otherwise the map value is used with trailing zeros
    // trimmed, and a missing or null entry gives "".
    var valueStr = ""
    if (value == null) {
        if (containsKey(optionValueKey) &&
            this[optionValueKey] != null) {
            valueStr = CommonUtils.trimTrailingZeros(this[optionValueKey].toString()).toString()
        }
    } else {
        valueStr = value
    }
    // Renders markup to plain text, using compact mode from API 24 on.
    valueStr = if (isHtml) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(valueStr, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(valueStr).toString()
        }
    } else {
        valueStr
    }

    val ctx = eu.getActivity()
    var listenerRef = listener
    // The dictionary lookup is attached only when all four conditions hold: a caller listener or a
    // non-empty options array keeps the caller's behaviour, and hosts other than
    // NewBaseDetailActivity get no listener.
    if (type == EditUtil.EditType.option &&
        listener == null &&
        (options == null || options.isEmpty()) &&
        ctx is NewBaseDetailActivity<*>
    ) {
        listenerRef = View.OnClickListener {
            // key is sent as the dictionary type; it is the clicked View, updated when a choice
            // arrives.
            ctx.queryValue(
                key,
                object : CustomTouchEventActivity.ItemPicker<HashMap<String, Any>> {
                    override fun T2Str(item: HashMap<String, Any>): String =
                        item["name"].toString()

                    override fun itemClick(item: HashMap<String, Any>) {
                        if (it is TextView) {
                            it.text = item["name"].toString()
                        }
                        // The pick is stored as a String only when the activity's data is a
                        // HashMap; the unchecked cast treats its keys as Strings.
                        val data = ctx.getData()
                        if (data is HashMap<*, *>) {
                            (data as HashMap<String, Any>)[optionValueKey] = item["value"].toString()
                        }
                    }

                    // Joins names and values of selected entries with commas, e.g. selecting A(1)
                    // and C(3) shows "A,C" and stores "1,3"; with nothing selected neither the
                    // text nor the data changes.
                    override fun onMultiComplete(
                        allList: MutableList<HashMap<String, Any>>,
                        selected: BooleanArray
                    ) {
                        val sbName = StringBuffer()
                        val sbValue = StringBuffer()
                        allList.forEachIndexed { index, map ->
                            if (selected[index]) {
                                sbName.append(map.get("name").toString() + ",")
                                sbValue.append(map.get("value").toString() + ",")
                            }
                        }
                        if (sbName.isNotEmpty()) {
                            if (it is TextView) {
                                it.text = sbName.substring(0, sbName.length - 1)
                            }
                            val data = ctx.getData()
                            if (data is HashMap<*, *>) {
                                (data as HashMap<String, Any>)[optionValueKey] = sbValue.substring(0, sbValue.length - 1)
                            }
                        }
                    }
                },
                needChange
            )
        }
    }

    // A full-width colon is appended to the title when missing, and optionValueKey is passed as
    // the field key.
    val addTv = eu.addFullField(
        type, required, visible, editable,
        if (show.endsWith("：")) show else show + "：", optionValueKey, valueStr, index,
        options, isCleared, listenerRef, callback, minDate, maxDate, hint, icon, isCanceled
    )
    // Assigning filters replaces any filters already on the view; maxNumber of 0 or less adds no
    // limit.
    if (maxNumber > 0) {
        addTv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxNumber))
    }
    if (onlyNumber) {
        addTv.inputType = InputType.TYPE_CLASS_NUMBER
    }
    return addTv
}

/**
 * 参数每3个为一组，长度需要为3的倍数，每组第一项为标题
 */
fun EditUtil.addBaseLine(params: Array<Any?>) {
    // Entries form groups of title, value and a third item: three entries give one read-only row,
    // six or more give a dual row from the first six only. An empty array passes this check and
    // then throws ArrayIndexOutOfBoundsException at params[0].
    if (params.size % 3 != 0) {
        throw IllegalStateException("参数必须为3的整数倍")
    }
    // Adds the full-width colon to string titles in the caller's own array.
    params.forEachIndexed { index, s ->
        if (index % 3 == 0 && s is String) {
            if (!s.endsWith("：")) {
                params[index] = "$s："
            }
        }
    }
    if (params.size > 3) {
        // Null third items become "", while a null title or value becomes "null" through toString.
        addDualBaseInfoRow(
            params[0].toString(),
            params[1].toString(),
            params[2]?.toString() ?: "",
            params[3].toString(),
            params[4].toString(),
            params[5]?.toString() ?: ""
        )
    } else {
        addReadOnlyRow(params[0].toString(), params[1].toString(), params[2]?.toString() ?: "")
    }
}

/**
 * Requests the dictionary values of type [value] through [path]
 * and hands the result to [callback].
 */
fun NewBaseDetailActivity<*>.queryValue(
        value: String,
        callback: CustomTouchEventActivity.ItemPicker<HashMap<String, Any>>,
        needChange: Boolean = true,
        path: String = "queryDictValue${'$'}api${'$'}queryByType"
) {
    // baseFilter is sent as appCode, and the encrypted user id appears both at top level and
    // inside kv.
    val currentUserCode = AppState.getEncryptedUserId()
    val body = mapOf(
            "appCode" to baseFilter,
            "currentUserCode" to currentUserCode,
            "kv" to mapOf(
                    "source" to "MOBILE",
                    "currentUserCode" to currentUserCode,
                    "dictType" to value
            )
    )
    // needChange and callback are passed through unchanged to loadList, which sends the request to
    // path.
    loadList(path, body, needChange, callback)
}


/**
 * True only for a present, non-null value; empty strings and empty lists count as absent, while
 * any other value, including 0 or false, counts as present.
 */
fun Map<String, Any?>.hasItem(key: String) = containsKey(key) && this[key] != null &&
        (if (this[key] is String) (this[key] as String).isNotEmpty()
        else if (this[key] is List<*>) (this[key] as List<*>).isNotEmpty() else true)

/**
 * Handle the object as List<Object> or a single Object
 * @return the adapter of the entries whose currentState is 10
 */
fun Any.getProcessHandlerAdapter(ctx: Context): HandlerListAdapter3 {
    // A list receiver is filtered entry by entry; any other receiver is read through its
    // "approval" field, and only entries whose currentState reads "10" are kept.
    val list = ArrayList<HashMap<String, Any>>()
    if (this is List<*>) {
        forEach {
            val map = CommonUtils.objectFieldsToMap(it)
            if (map.containsKey("currentState") && map["currentState"].toString() == "10") {
                list.add(map)
            }
        }
    } else {
        val map = CommonUtils.objectFieldsToMap(this)
        if (map != null && map.containsKey("approval")) {
            // A null or non-list "approval" value makes this cast throw.
            val planList = map["approval"] as List<*>
            planList.forEach {
                val planMap = CommonUtils.objectFieldsToMap(it)
                if (planMap.containsKey("currentState")
                    && planMap["currentState"].toString() == "10"
                ) {
                    list.add(planMap)
                }
            }
        }
    }
    return HandlerListAdapter3(ctx, list)
}

/**
 * Converts [this] to Boolean Array,
 * null when [this] is NOT time or dateandtime or dateandtimewithsecond
 */
fun EditUtil.EditType.getWheelType(): Array<Boolean>? {
    // The six flags feed getTimeStr, which reads indices 3 to 5 to choose the output pattern.
    return when (this) {
        EditUtil.EditType.time -> {
            arrayOf(true, true, true, false, false, false)
        }
        EditUtil.EditType.dateandtime -> {
            arrayOf(true, true, true, true, true, false)
        }
        EditUtil.EditType.dateandtimewithsecond -> {
            arrayOf(true, true, true, true, true, true)
        }
        else -> null
    }
}

/**
 * Converts [time] to a formatted String according to [settings]
 */
fun getTimeStr(settings: Array<Boolean>?, time: String): String? {
    // Null settings or an array not of size six give null; time is expected in yyyy-MM-dd
    // HH:mm:ss.
    return settings?.let {
        if (it.size == 6) {
            // For example, the time flags have indices 3 to 5 false and give "yyyy-MM-dd", the
            // dateandtime flags have only index 5 false and give "yyyy-MM-dd HH:mm", and all true
            // gives seconds too.
            val pattern = if (!it[3] && !it[4] && !it[5])
                "yyyy-MM-dd" else if (!it[5]) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd HH:mm:ss"
            DateUtils2.reformatDate(time, "yyyy-MM-dd HH:mm:ss", pattern)
        } else null
    }
}
