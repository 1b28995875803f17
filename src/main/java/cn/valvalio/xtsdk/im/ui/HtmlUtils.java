/*
 * Strips HTML markup to plain text, but only for input starting with '<'; anything else, null
 * included, comes back unchanged and unparsed.
 */
package cn.valvalio.xtsdk.im.ui;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class HtmlUtils {
    public static String htmlToText(String originHtml){
        if(originHtml!=null && originHtml.startsWith("<")){
            Spanned spanned = Html.fromHtml(originHtml);
            char[] result = new char[spanned.length()];
            TextUtils.getChars(spanned, 0, spanned.length(), result, 0);
            return new String(result);
        }
        return originHtml;
    }
}
