package com.evledex.asrsdk.widget

import android.util.Log

/**
 * Debug line of the speech widgets.
 */
internal fun String.showLog() {
    Log.d("AsrWidget", this)
}
