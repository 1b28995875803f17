/*
 * Turns lists of recognised text segments into display text, appending segments in order. A
 * segment whose wp is "g", in any letter case, ends a paragraph, and the next segment starts with
 * two ideographic spaces as an indent. toPlainText breaks lines with CRLF, and joinContent joins
 * contents with no breaks. buildHighlightHtml wraps each segment that spans the given time in a
 * coloured font tag.
 */
package ixbevio;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.HignLightHtml;
import com.evledex.asrsdk.bean.ast.TranslateResultEntity;

import java.util.Iterator;
import java.util.List;

public final class TranslateTextUtils {
    public static String getStringRes(int resId) {
        return AppContext.getContext().getResources().getString(resId);
    }

    public static String toPlainText(List<TranslateResultEntity> resultEntities) {
        if (AsrUtils.isListEmpty(resultEntities)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Starts true, so a non-empty result always opens with an indent.
        boolean isStartNewLine = true;
        Iterator<TranslateResultEntity> iterator = resultEntities.iterator();
        while (iterator.hasNext()) {
            TranslateResultEntity entity = iterator.next();
            sb.append((isStartNewLine ? "\u3000\u3000" : "") + entity.getContent());
            // For example, segment A with wp "g" followed by segment B gives indent, A, CRLF,
            // indent, B.
            isStartNewLine = "g".equalsIgnoreCase(entity.getWp());
            if (isStartNewLine) {
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    public static String joinContent(List<TranslateResultEntity> resultEntities) {
        if (AsrUtils.isListEmpty(resultEntities)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Iterator<TranslateResultEntity> iterator = resultEntities.iterator();
        while (iterator.hasNext()) {
            TranslateResultEntity entity = iterator.next();
            sb.append(entity.getContent());
        }
        return sb.toString();
    }

    public static HignLightHtml buildHighlightHtml(int currentTime, List<TranslateResultEntity> resultEntities) {
        StringBuilder sb = new StringBuilder();
        boolean isStartNewLine = true;
        // An offset into the HTML string, not the visible text, where the matching segment's tag
        // begins. It stays 0 when no segment matches.
        int highlightStart = 0; // 高亮开始
        if (!AsrUtils.isListEmpty(resultEntities)) {
            Iterator<TranslateResultEntity> iterator = resultEntities.iterator();
            while (iterator.hasNext()) {
                TranslateResultEntity entity = iterator.next();
                // Both bounds are inclusive. If several segments match, all of them are wrapped
                // and the offset of the last one is kept.
                if (currentTime >= entity.getBeginTime() && currentTime <= entity.getEndTime()) {
                    highlightStart = sb.length();
                    sb.append("<font color=\"#477BFF\">").append((isStartNewLine ? "\u3000\u3000" : "")).append(entity.getContent()).append("</font>");
                } else {
                    sb.append((isStartNewLine ? "\u3000\u3000" : "")).append(entity.getContent());
                }
                isStartNewLine = "g".equalsIgnoreCase(entity.getWp());
                if (isStartNewLine) {
                    sb.append("<br />");
                }
            }
        }
        // An empty list gives empty HTML and an offset of 0.
        return new HignLightHtml(sb.toString(), highlightStart);
    }

    /**
     * Inserts the string for resId into the format placeholder of the ast_permission_rationale
     * resource.
     */
    public static String formatPermissionRationale(int resId) {
        return String.format(getStringRes(R.string.ast_permission_rationale), getStringRes(resId));
    }
}
