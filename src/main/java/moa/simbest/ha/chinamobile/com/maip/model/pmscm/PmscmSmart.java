/*
 * Turns raw scoring text into display strings. khlb and kf are copied, with null replaced by an
 * empty string. lxfs, pfbz and sm are broken by formatByNum into lines of at most 8, 25 and 8
 * characters joined by newlines.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import android.text.TextUtils;

public class PmscmSmart {

    public String tpKhlbDw;
    public String tpKhxmDw;
    public String tpPfbzDw; // 评分标准Dw
    public String tpKfDw; // 扣分Dw
    public String tpKfsmDw; // 扣分说明Dw

    /**
     * @param pfbz 评分标准
     * @param kf 扣分
     * @param sm 扣分说明
     */
    public PmscmSmart(String khlb, String lxfs, String pfbz, String kf, String sm) {
        tpKhlbDw = (khlb == null ? "" : khlb);
        tpKhxmDw = formatByNum(lxfs, 8);
        tpPfbzDw = formatByNum(pfbz, 25);
        tpKfDw = (kf == null ? "" : kf);
        tpKfsmDw = formatByNum(sm, 8);
    }

    /**
     * Splits destStr into ceil(length / num) chunks: for a 20-character input and num 8 that gives
     * chunks of 8, 8 and 4, joined by two newlines with no trailing one. num must be positive, and
     * null or empty input returns an empty string.
     */
    private String formatByNum(String destStr, int num) {
        if (TextUtils.isEmpty(destStr)) {
            return "";
        }

        String resultsStr;
        int length = destStr.length();
        int size;
        if (length % num == 0) {
            size = length / num;
            resultsStr = destStr;
        } else {
            size = (length / num) + 1;

            resultsStr = destStr;
        }

        int start = 0;
        int end = start + num;
        String[] strArray = new String[size];
        for (int i = 0; i < size; i++) {
            strArray[i] = resultsStr.substring(start, end > resultsStr.length() ? resultsStr.length() : end);
            start += num;
            end = start + num;
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < strArray.length; i++) {
            buffer.append(strArray[i]);
            if (i != strArray.length - 1) buffer.append("\n");
        }

        return buffer.toString();
    }
}
