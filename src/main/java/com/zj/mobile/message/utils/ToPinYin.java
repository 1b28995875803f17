package com.zj.mobile.message.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * Pinyin of Chinese names for sorting and search: the full pinyin, the initials, the index
 * letter, and the phone keypad digits of the pinyin. Characters that are not Chinese are kept as
 * they are.
 */
public class ToPinYin {

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }

    /**
     * Pinyin of one character (first reading), or the character itself when it is not Chinese.
     */
    private static String charPinyin(char c, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
        if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyins != null && pinyins.length > 0) {
                return pinyins[0];
            }
        }
        return Character.toString(c);
    }

    /**
     * Full pinyin in lower case, e.g. "张三" gives "zhangsan".
     */
    public static String getPinYin(String src) throws BadHanyuPinyinOutputFormatCombination {
        if (src == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : src.trim().toCharArray()) {
            sb.append(charPinyin(c, format));
        }
        return sb.toString();
    }

    /**
     * First letter of the pinyin of every character, in lower case, e.g. "张三" gives "zs".
     */
    public static String getFirstHanziSpell(String src) {
        if (src == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : src.trim().toCharArray()) {
            try {
                String pinyin = charPinyin(c, format);
                if (pinyin.length() > 0) {
                    sb.append(pinyin.charAt(0));
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                sb.append(c);
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Index letter of a name: the upper-case first letter of its pinyin, or "#" when that is not
     * a letter from A to Z.
     */
    public static String getFirstHanziSpell2(String src) {
        String first = getFirstHanziSpell(src);
        if (first.isEmpty()) {
            return "#";
        }
        String letter = first.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * Phone keypad digits of the pinyin (2 for abc ... 9 for wxyz; other characters are kept).
     * With isFirst only the first letter of each character's pinyin is used.
     */
    public static String getNum(String src, boolean isFirst) throws BadHanyuPinyinOutputFormatCombination {
        String letters = isFirst ? getFirstHanziSpell(src) : getPinYin(src).toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (char c : letters.toCharArray()) {
            sb.append(keypadDigit(c));
        }
        return sb.toString();
    }

    private static char keypadDigit(char c) {
        if (c >= 'a' && c <= 'c') return '2';
        if (c >= 'd' && c <= 'f') return '3';
        if (c >= 'g' && c <= 'i') return '4';
        if (c >= 'j' && c <= 'l') return '5';
        if (c >= 'm' && c <= 'o') return '6';
        if (c >= 'p' && c <= 's') return '7';
        if (c >= 't' && c <= 'v') return '8';
        if (c >= 'w' && c <= 'z') return '9';
        return c;
    }
}
