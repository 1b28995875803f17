/*
 * Prepares leave-request values for display. The constructor copies eleven strings into tp fields,
 * replacing each null with an empty string, and turns the numeric leave-type code into a text
 * label through formatType.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import android.text.TextUtils;

public class PmscmSmart1 {

    public String tpusername; // 员工姓名Dw
    public String tpphone; // 联系方式Dw
    public String tpemail; // 邮箱Dw
    public String tpatype; // 请假类型Dw
    public String tpstartdate; // 开始时间Dw
    public String tpenddate; // 结束时间Dw
    public String tpaddress;
    public String tphandover; // 工作交接人
    public String tpreason; // 请假事由Dw
    public String tphostingname; // 代管人Dw
    public String tpsickDate;

    /**
     * Arguments are stored in the order given with no validation, so swapped arguments of the same
     * String type go undetected.
     */
    public PmscmSmart1(String username, String phone, String email, String atype, String startDate, String endDate, String address, String handover, String reason, String hostingName, String sickDate) {
        tpusername = (username == null ? "" : username);
        tpphone = (phone == null ? "" : phone);
        tpemail = (email == null ? "" : email);
        // The null check must come before formatType, because a switch on a null String throws
        // NullPointerException.
        tpatype = (atype == null ? "" : formatType(atype));
        tpstartdate = (startDate == null ? "" : startDate);
        tpenddate = (endDate == null ? "" : endDate);
        tpaddress = (address == null ? "" : address);
        tphandover = (handover == null ? "" : handover);
        tpreason = (reason == null ? "" : reason);
        tphostingname = (hostingName == null ? "" : hostingName);
        tpsickDate = (sickDate == null ? "" : sickDate);
    }

    /**
     * Codes "2" to "9" each map to their own label. "1" and any other value, including an empty
     * string or "10", fall to the default and share the first label.
     */
    private String formatType(String destStr) {
        switch (destStr) {
            case "1":
            default:
                destStr = "调休";
                break;
            case "2":
                destStr = "事假";
                break;
            case "3":
                destStr = "婚假";
                break;
            case "4":
                destStr = "丧假";
                break;
            case "5":
                destStr = "产假";
                break;
            case "6":
                destStr = "病假";
                break;
            case "7":
                destStr = "探亲假";
                break;
            case "8":
                destStr = "年休假";
                break;
            case "9":
                destStr = "公假";
                break;
        }
        return destStr;
    }

    /**
     * Wraps text into lines of num characters the same way as PmscmSmart.formatByNum: a
     * 9-character input with num 4 gives chunks of 4, 4 and 1 joined by two newlines. Null or
     * empty input returns an empty string.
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
