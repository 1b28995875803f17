/*
 * Restricts text typed into a field to digits and at most one decimal point with no more than two
 * decimal places, or to digits only when the boolean constructor is used. Android calls filter for
 * each edit: it returns an empty string to reject the input, or returns the text that should
 * replace the edited range. A value is also rejected when the typed digits would push the number
 * above the largest int.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 有两种构造方法：无参构造允许输入数字和小数点，最多保留两位小数；
 * 传boolean的构造只能输入整数。
 */


public class DecimalInputFilter implements InputFilter {
    /**
     * Character pattern chosen by the constructor; filter matches the whole inserted text against
     * it.
     */
    Pattern pattern = null;

    public DecimalInputFilter() {
        pattern = Pattern.compile("([0-9]|\\.)*");


    }

    public DecimalInputFilter(boolean f) {
        // The flag's value is never read; calling this constructor at all is what limits input to
        // digits.
        pattern = Pattern.compile("([0-9])*");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String dValue = dest.toString();
        String scValue = source.toString();
        if (TextUtils.isEmpty(scValue)) {
            // Nothing to check when the edit is a deletion, so an empty replacement is returned.
            return "";
        }//输入为空
        Matcher m = pattern.matcher(source);
        if (dValue.contains(".")) {
            if (!m.matches()) {
                return "";
            }//非法字符为空
            if (".".equals(source.toString())) {
                return "";
            }//已经有小数的情况下，直接输入小数点
            // Counts characters from the dot to the edit position: for "1.23" with the cursor at
            // the end, dend 4 minus dot index 1 gives 3, which is over 2, so the old text is kept.
            int end2 = dend - dValue.indexOf(".");
            if (end2 > 2) {
                //如果要保留更多小数，这个2就要变成想要保留小数的位数。
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!m.matches()) {
                return "";
            }//非法字符为空
            // Stops the field from starting with a bare dot.
            if (".".equals(source.toString()) && TextUtils.isEmpty(dValue)) {
                return "";
            }//原本是空字符串第一个字符直接输入小数点
            // After a lone "0", only a dot may follow, which prevents leading zeros such as "05".
            if (!".".equals(source.toString()) && "0".equals(dValue)) {
                return "";
            }//原本是0，直接输入非小数点符号
        }

        double res;
        try {
            // The new text is appended to the existing text wherever the cursor is, and the result
            // is parsed only to range-check it.
            res = Double.parseDouble(dValue  + scValue);
        } catch (NumberFormatException e) {
            return "";
        }//无法解析的输入为空
        if (res > 2147483647) {
            return dest.subSequence(dstart, dend);
        }//如果大于整数表示范围的最大值则不让输入

        // For a plain insertion dstart equals dend, so this is just the typed text.
        return dest.subSequence(dstart, dend) + scValue;
    }
}
