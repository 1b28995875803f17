/*
 * Holds a calendar day with a weekday label, and getDateStr zero-pads month and day and ends with
 * a trailing space.
 */
package com.evledex.asrsdk.bean.ast

/**
 * 调度天数实体
 */
data class DispatchDayInfo(val year: Int, val month: Int, val day: Int, val weekDay: String) {

    fun getDateStr(): String {
        val monthStr = if (month <= 9) "0$month" else month.toString()
        val dayStr = if (day <= 9) "0$day" else day.toString()
        return "$year-$monthStr-$dayStr "
    }
}
