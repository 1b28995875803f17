package com.zj.mobile.message.utils.texthighlight;

import com.zj.mobile.message.utils.ToPinYin;

/**
 * Pinyin for text highlighting: the full lower-case pinyin, or the text itself when it cannot be
 * converted.
 */
public class PinYinUtils {

    public static String getPinYin(String text) {
        try {
            return ToPinYin.getPinYin(text);
        } catch (Exception e) {
            return text == null ? "" : text;
        }
    }
}
