/*
 * Turns a user font-size level into a set of text sizes and hands each to the temp injection's
 * saveSp. The level's TEXT_SET name is stored alongside under the key typeface_TEXT_SET.
 * setUserFontSize chooses one of five levels from a string code and writes the same seven size
 * keys for every level, so a recognised code always leaves a complete set. An empty code falls
 * back, through setFontSizeMIDDLE_3, to the same sizes as code "3". Every write goes through
 * InjectionWrapper.getTempInjection, so that injection must be set first, as initStart does before
 * calling initFontSize.
 */
package com.zj.mobile.init.utils;

import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.utils.MessageChartTypeface;

public class IMFontSizeUtils {
    /**
     * 设置默认字体大小
     */
    public static void setFontSizeMIDDLE_3() {
        // Shared by the empty-code path and the code "3" path of setUserFontSize, so changing a
        // value here changes both.
        InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET",
                MessageChartTypeface.TEXT_SET.MIDDLE_3.toString());

        // For example, MSG_20_18_16 gets 24 here, against 16, 18, 20 and 26 for codes "0", "1",
        // "2" and "4".
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 24);
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 18);
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 16);
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 18);
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 17);
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 17);
        InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 20);
    }

    /**
     * Compares the code by exact string equality against "0" to "4". TextUtils.isEmpty treats both
     * null and "" as empty, and either selects the code "3" sizes. Any other text, such as " 1" or
     * "5", matches no branch and writes nothing, so the previously saved sizes stay in place.
     */
    public static void  setUserFontSize(String fontSizeType) {
        if (TextUtils.isEmpty(fontSizeType)) {
            setFontSizeMIDDLE_3();
        } else if (TextUtils.equals(fontSizeType, "0")) {
            // Code "0" is the smallest level: every key gets its lowest value of all five levels,
            // ranging from 12 to 16.
            InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET",
                    MessageChartTypeface.TEXT_SET.STANDARD.toString());

            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 12);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 12);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 14);
        } else if (TextUtils.equals(fontSizeType, "1")) {
            // Code "1" lies between "0" and "2" on every key. For example, PROMPT_12_14_16 gets
            // 14, against 12 at code "0" and 16 at code "2".
            InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET",
                    MessageChartTypeface.TEXT_SET.MIDDLE_1.toString());

            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 16);
        } else if (TextUtils.equals(fontSizeType, "2")) {
            // At code "2", GROUP_NAME_13_15_17 gets 17, the same as code "3"; every other key
            // stays below its code "3" value.
            InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET",
                    MessageChartTypeface.TEXT_SET.MIDDLE_2.toString());

            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 17);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 18);
        } else if (TextUtils.equals(fontSizeType, "3")) {
            // Reuses the default method instead of repeating its writes, so this path and the
            // empty-code path stay identical.
            setFontSizeMIDDLE_3();
        } else if (TextUtils.equals(fontSizeType, "4")) {
            // Code "4" is the largest level, with sizes from 16 to 26. PROMPT_TIME_12_13_14 keeps
            // 16 as at code "3", while every other key grows.
            InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET",
                    MessageChartTypeface.TEXT_SET.BIG.toString());

            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 26);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 22);
        }
    }
}
