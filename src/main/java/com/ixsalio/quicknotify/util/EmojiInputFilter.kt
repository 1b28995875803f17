/*
 * Rejects typed or pasted text that contains emoji-range characters or characters outside the
 * allowed set. filter runs a regex over the incoming text, then containsIllegalChar checks each
 * char with isIllegalChar and checks that surrogate halves come in pairs. Any hit discards the
 * whole insertion.
 */
package com.ixsalio.quicknotify.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 输入框过滤emoji表情和emoji键盘
 */
class EmojiInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        spanned: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The ranges cover surrogate pairs in several supplementary blocks, the symbols from
        // U+2600 to U+27FF, and the private-use area U+E000 to U+F8FF.
        val emoji = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uE000-\uF8FF]"
        val emojiMatcher = Pattern.compile(emoji, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
            .matcher(source)

        // Per the InputFilter contract, "" drops the entire inserted chunk, not just the offending
        // character, while null accepts the source unchanged.
        return if (emojiMatcher.find() || containsIllegalChar(source))
            ""
        else
            null
    }

    /**
     * Returns true on the first illegal char or unpaired surrogate half; a null or empty input
     * returns false.
     */
    fun containsIllegalChar(string: CharSequence?): Boolean {
        if (string != null) {
            for (i in string.indices) {
                val char = string[i]
                if (isIllegalChar(char)) return true
                // A surrogate half is only legal as part of a complete pair.
                if (char.isHighSurrogate() && (i + 1 >= string.length || !string[i + 1].isLowSurrogate())) return true
                if (char.isLowSurrogate() && (i == 0 || !string[i - 1].isHighSurrogate())) return true
            }
        }
        return false
    }

    /**
     * 判断是否为非法字符
     */
    fun isIllegalChar(char: Char): Boolean {
        // Returns true only for 0x1–0x8, 0xB, 0xC, 0xE–0x1F, 0xFFFE and 0xFFFF; surrogates return
        // false here because pairing is checked by the caller.
        if (char.toInt() == 0 || char.toInt() == 0x9
            || char.toInt() == 0xA || char.toInt() == 0xD) {
            return false
        }

        if (char.toInt() in 0x20..0xD7FF) {
            return false
        }

        if (char.toInt() in 0xE000..0xFFFD) {
            return false
        }

        return if (char.isSurrogate()) {
            false
        } else true
    }
}
