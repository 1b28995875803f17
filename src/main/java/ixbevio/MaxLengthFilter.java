/*
 * Limits text input to 24 characters through the platform length filter. It shows a toast when an
 * edit starts with no room left.
 */
package ixbevio;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入字数的最大长度限制（超过后输入不展示）
 */
public final class MaxLengthFilter extends InputFilter.LengthFilter {

    int maxLength = Integer.MAX_VALUE;
    public String tooLongMessage;

    public MaxLengthFilter() {
        super(24);
        maxLength = 24;
        tooLongMessage = "字数不能超过24";
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed. For example, 24 characters with nothing
        // selected gives 0, so the toast shows, while the base filter still decides what is kept.
        if ((maxLength - (dest.length() - (dend - dstart))) <= 0) {
            ToastUtils2.showToast(tooLongMessage);
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
