package ixbevio

import android.util.Log

/**
 * Info log of the speech module: `"duration:" i value` writes the label and the value.
 */
internal infix fun String.i(value: Any?) {
    Log.i("AsrSdk", this + value)
}
