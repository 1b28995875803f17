/*
 * An EditText that appends a filter to its existing ones, which strips <, > and & from entered or
 * pasted text and shows a toast naming them, followed by EmojiInputFilter.
 */
package com.evledex.asrsdk.ui.dispatch.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import ixbevio.EmojiInputFilter
import ixbevio.ToastUtils2

/**
 * 禁止输入 < > & 特殊符号
 */
class BanSpecialCharEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    private val bannedChars = arrayListOf<String>("<", ">", "&")

    init {

        filters = filters + arrayOf<InputFilter>(
            InputFilter { source, _, _, _, _, _ ->
                val input = source.toString()
                val contain = bannedChars.any {
                    input.contains(it)
                }
                // Clean input returns source unchanged; otherwise the stripped text replaces it,
                // so pasting a<b&c inserts abc.
                if (contain) {
                    val displayChars = getDisplayBanSpecialChars()
                    ToastUtils2.showToast("不能输入 $displayChars 特殊符号")
                    removeBannedChars(input)
                } else source
            },
            EmojiInputFilter()
        )
    }

    private fun removeBannedChars(input: String): String {
        var mInput = input
        bannedChars.forEach {
            mInput = mInput.replace(it, "")
        }
        return mInput
    }

    private fun getDisplayBanSpecialChars(): String {
        // ArrayList.toString gives the bracketed form [<, >, &], and the substring drops the
        // brackets to leave <, >, &.
        val bannedSpecialChars = bannedChars.toString()
        val displayChars = bannedSpecialChars.substring(1, bannedSpecialChars.length - 1)
        return displayChars
    }
}
