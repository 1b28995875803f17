/*
 * Shows text in a TextView with every occurrence of a keyword colored red through HTML markup.
 */
package cn.valvalio.xtsdk.core.org;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class HighlightUtils {

    /**
     * 对指定文本中的关键字进行高亮显示
     */
    public static void highlightText(String text, String keyword, TextView textView) {
        // Leaves the view untouched when there is no view, text or keyword.
        if (textView == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return;
        }

        // 先转义文本和关键字，避免其中的 HTML 标签被解析
        String encodedKeyword = TextUtils.htmlEncode(keyword);
        // Matches on the escaped forms, case-sensitively, and replaces every occurrence.
        String highlightedText = TextUtils.htmlEncode(text).replace(encodedKeyword,
                "<font color='#FF0000'>" + encodedKeyword + "</font>");

        // API 24 and later take an explicit legacy mode flag; older versions use the one-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(highlightedText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(highlightedText));
        }
    }
}
