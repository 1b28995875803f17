package com.zj.mobile.message.utils;

/**
 * Keys under which the chosen text sizes of the chat screens are stored, one per text role (the
 * numbers in a name are the sizes of the standard, middle and big levels), and the font size
 * levels the user can pick.
 */
public class MessageChartTypeface {
    public static final String MSG_20_18_16 = "typeface_MSG_20_18_16";
    public static final String PROMPT_12_14_16 = "typeface_PROMPT_12_14_16";
    public static final String PROMPT_TIME_12_13_14 = "typeface_PROMPT_TIME_12_13_14";
    public static final String MSG_DETAIL_13_14_15 = "typeface_MSG_DETAIL_13_14_15";
    public static final String GROUP_NAME_13_15_17 = "typeface_GROUP_NAME_13_15_17";
    public static final String CHAT_MENU_CLASSICAL = "typeface_CHAT_MENU_CLASSICAL";
    public static final String TEXT_SIZE_FOLDED_TITLE = "typeface_TEXT_SIZE_FOLDED_TITLE";
    public static final String TYPEFACE_14_16_18 = "typeface_TYPEFACE_14_16_18";

    /**
     * Font size levels, smallest first; stored by name under "typeface_TEXT_SET".
     */
    public enum TEXT_SET {
        STANDARD, MIDDLE_1, MIDDLE_2, MIDDLE_3, BIG
    }
}
