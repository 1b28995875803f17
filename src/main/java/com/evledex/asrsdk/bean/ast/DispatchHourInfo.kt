/*
 * Labels one hour, and getTimeStr zero-pads it, so hour 7 becomes "07:00:00".
 */
package com.evledex.asrsdk.bean.ast

data class DispatchHourInfo(val hour: Int, val desc: String) {

    fun getTimeStr(): String {
        val hourStr = if (hour <= 9) "0$hour" else hour.toString()
        return "$hourStr:00:00"
    }
}
