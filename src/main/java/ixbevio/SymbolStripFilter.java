/*
 * Input filter that removes <, > and & from inserted text and shows a toast when any were present;
 * other text passes through unchanged.
 */
package ixbevio;

import android.text.InputFilter;
import android.text.Spanned;

public final class SymbolStripFilter implements InputFilter {


    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        String srcText = source.toString();
        boolean contains = srcText.contains("<") | srcText.contains(">");
        if (contains | srcText.contains("&")) {
            ToastUtils2.showToast("不可输入 <,>,& 特殊符号");
            // For example, pasting a<b&c inserts abc.
            return srcText.replace(">", "").replace("<", "").replace("&", "");
        }
        return source;
    }

}
