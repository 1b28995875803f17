/*
 * Formats timestamps for display and tests strings for blankness. formatTime uses a
 * resource-defined pattern for today's times and a month-day-time pattern otherwise, and it
 * returns an empty string on null input or on a formatting failure.
 */
package com.ixsalio.quicknotify.util

import com.blankj.utilcode.util.TimeUtils
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.QuickNotifyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DisplayUtils {
    companion object {
        /**
         * 格式化时间
         */
        fun formatTime(time: Long?): String {
            // A null time yields "" and never reaches the formatter.
            if (time != null) {
                val timeLong = time as Long
                val todayFormat = QuickNotifyApplication.getInstance().getString(R.string.qn_notify_time_format_today)
//                或者显示当前时间格式
                val timeFormat = if (TimeUtils.isToday(timeLong)) {
                    todayFormat
                } else {
                    "MM-dd HH:mm"
                }
                // A malformed pattern in the string resource makes SimpleDateFormat throw, and the
                // catch turns that into "".
                try {
                    return SimpleDateFormat(timeFormat, Locale.getDefault()).format(Date(timeLong))
                } catch (e: Exception) {
                    return ""
                }
            }
            return ""
        }

        /**
         * 检查字符串是否为空
         */
        fun isBlank(str: String?): Boolean {
            // Null counts as blank, and so does any string that is empty after trim, such as "
            // ".
            var result = str == null
            if (str != null) {
                result = str.trim().isEmpty()
            }
            return result
        }

    }
}
