/*
 * Factory of Android InputFilters for text fields: one rejects listed ASCII or full-width
 * punctuation, one rejects digits, and one caps the total length. Each filter returns null to keep
 * the inserted text or "" to drop it, and shows a toast when it drops text.
 */
package ixbevio;

import android.text.InputFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputFilterHelper {
    public static final InputFilterHelper INSTANCE = new InputFilterHelper();

    private InputFilterHelper() {}

    public static InputFilter specialCharFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            // One listed symbol anywhere in the inserted text rejects the whole insertion, so
            // pasted text containing a single comma is dropped entirely.
            final String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                ToastUtils2.showToast("不支持数字和特殊字符");
                return "";
            } else {
                return null;
            }
        };
    }
    public static InputFilter digitFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            // Uses the same all-or-nothing rule, triggered by any ASCII digit.
            final String speChat = "[1234567890]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());

            if (matcher.find()) {
                ToastUtils2.showToast("不支持数字和特殊字符");
                return "";
            } else {
                return null;
            }
        };
    }

    public static InputFilter maxLengthFilter(int maxLength) {
        return ((source, start, end, dest, dstart, dend) -> {
            // keep is the room left once the replaced range is removed: with maxLength 10, a dest
            // of 8 chars and 2 of them replaced, keep is 10 - (8 - 2) = 4.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                ToastUtils2.showToast("已超出大限制，请重新输入！");
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                // With keep 4 and 6 chars inserted, the text is cut at start + 4. If the last char
                // kept is a high surrogate, end moves back one; if that leaves nothing, the
                // insertion is rejected.
                end = start + keep;
                // 截断处若是代理对的高位字符，则往前退一位，避免拆开代理对
                if (Character.isHighSurrogate(source.charAt(end - 1)) && --end == start) {
                    ToastUtils2.showToast("已超出大限制，请重新输入！");
                    return "";
                }
                return source.subSequence(start, end);
            }
        });
    }

}
