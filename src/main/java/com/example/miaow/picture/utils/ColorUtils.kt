/*
 * Holds a shared, reassignable list of seven color ints, parsed once when the object is first
 * used.
 */
package com.example.miaow.picture.utils

import android.graphics.Color

object ColorUtils {
    var colorful = arrayListOf(
        Color.parseColor("#ffffff"),
        Color.parseColor("#2B2B2B"),
        Color.parseColor("#FA5150"),
        Color.parseColor("#FEC200"),
        Color.parseColor("#07C160"),
        Color.parseColor("#10ADFF"),
        Color.parseColor("#6467EF")
    )
}
