/*
 * Builds SpannableStrings that color part or all of a result string with a single
 * ForegroundColorSpan. getHighLightText colors only the first literal occurrence of sign in res.
 * getHighLightMemberText first uses the two regexes through isMatchesOK to decide whether to do
 * that literal match. Otherwise it compares the whole of res, converted to full pinyin and then to
 * first letters, against sign, and colors the entire string on a match. When nothing matches, the
 * returned text is res with no span.
 */
package com.zj.mobile.message.utils.texthighlight;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 高亮工具类
 */

public class HighLightUtils {

    /**
     * 字符串高亮（使用指定的高亮颜色）
     *
     * @param sign  需要高亮的字符串
     * @param res   整个搜索结果
     * @param color 高亮颜色
     * @return 返回包含高亮字符的Spanned
     */
    public static Spanned getHighLightText(String sign, String res, String color) {
        // Only the first occurrence is colored, because indexOf returns the earliest match; later
        // repeats of sign stay plain.
        SpannableString strb = new SpannableString(res);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails before any matching is done.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        if (res.contains(sign)) {
            strb.setSpan(foregroundColorSpan, res.indexOf(sign),
                    res.indexOf(sign) + sign.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return strb;
    }

    /**
     * Same as the three-argument form with a fixed default color.
     */
    public static Spanned getHighLightText(String sign, String res) {
        return getHighLightText(sign, res, "#4f8dff");
    }

    public static Spanned getHighLightMemberText(String sign, String res) {
        SpannableString strb = new SpannableString(res);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4f8dff"));

        //匹配判断
        boolean isMatchesSign = isMatchesOK(sign, REGEX_ZH);
        boolean isMatchesRes = isMatchesOK(res, REGEX_ZM);
        if (isMatchesSign || isMatchesRes) {
            if (res.contains(sign)) {
                strb.setSpan(foregroundColorSpan, res.indexOf(sign),
                        res.indexOf(sign) + sign.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            //拼音匹配

            boolean anyMatch = TextUtils.equals(PinYinUtils.getPinYin(res).toLowerCase(Locale.ROOT), sign.toLowerCase(Locale.ROOT));
            // A pinyin match compares the whole string, so the span covers all of res rather than
            // a substring.
            if (anyMatch) {
                strb.setSpan(foregroundColorSpan, 0,
                        res.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //首字母拼音匹配
                boolean isAnyMatchByZm = TextUtils.equals(SearchHelper.INSTANCE.getFirstZmOfString(res), sign.toLowerCase(Locale.ROOT));
                if (isAnyMatchByZm) {
                    strb.setSpan(foregroundColorSpan, 0,
                            res.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return strb;
    }

    /**
     * Uses "+", so an empty string never matches.
     */
    public static final String REGEX_ZH = "^[\\u4e00-\\u9fa5]+$";
    /**
     * Uses "*", so an empty res matches and sends getHighLightMemberText down the literal path.
     */
    public static final String REGEX_ZM = "^[a-zA-Z]*$";

    //单个匹配操作
    public static boolean isMatchesOK(String res, String zhRegex) {
        // The pattern is compiled again on every call, and matches() requires the whole input to
        // fit the pattern, not just part of it.
        Pattern pattern = Pattern.compile(zhRegex);
        Matcher matcher = pattern.matcher(res);
        return matcher.matches();
    }


}
