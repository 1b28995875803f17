/*
 * Models a paged JSON list of work items for Gson, with the same fields and row layout as
 * CmbsToDoListResult but its own canAct rule. canAct parses the URL by hand rather than with Uri.
 * It requires showFlag to be present and true, while CmbsToDoListResult accepts a missing flag.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scm;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Scm2ToDoListResult {

    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("sort")
    public Object sort;
    @SerializedName("lastPage")
    public Boolean lastPage;
    @SerializedName("number")
    public Integer number;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("firstPage")
    public Boolean firstPage;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("size")
    public Integer size;
    @SerializedName("content")
    public List<ContentBean> content;

    // Actionable only if the URL carries a showFlag parameter that parses as true
    public static boolean canAct(ContentBean t) {
        if (TextUtils.isEmpty(t.URL)) {
            return false;
        }
        // The regex [?] matches a literal question mark. split[1] is the text between the first
        // '?' and any second one, so a fragment before the '?' does not matter.
        String[] split = t.URL.split("[?]");
        // If the URL has no '?', or only one at the very end, split returns a single element
        // because trailing empty strings are dropped, so the result is false.
        if (split.length < 2) {
            return false;
        }
        String lastParams = split[1];
        String[] params = lastParams.split("&");
        String showFlag = null;
        for (String s : params) {
            // contains matches anywhere in the pair, and the loop does not stop at the first
            // match, so the last pair that mentions showFlag wins.
            if (s.contains("showFlag")) {
                // Skips the nine characters of "showFlag=", so showFlag=true yields true.
                showFlag = s.substring(9);
            }
        }

        if (TextUtils.isEmpty(showFlag)) {
            return false;
        } else {
            // parseBoolean ignores case and maps anything other than true to false, so rows with
            // showFlag=1 or showFlag=yes are not actionable.
            return Boolean.parseBoolean(showFlag);
        }
    }


    public static class ContentBean {
        @SerializedName("ID")
        public Integer ID;
        @SerializedName("SYS_ID")
        public Integer SYSID;
        @SerializedName("DOC_ID")
        public String DOCID;
        @SerializedName("AUTHOR_ID")
        public String AUTHORID;
        @SerializedName("AUTHOR_DEPT")
        public Object AUTHORDEPT;
        @SerializedName("TITLE")
        public String TITLE;
        @SerializedName("U_ID")
        public String UID;
        @SerializedName("URL")
        public String URL;
        @SerializedName("WORK_TYPE")
        public String WORKTYPE;
        @SerializedName("SOURCE_ID")
        public String SOURCEID;
        @SerializedName("START_TIME")
        public Long STARTTIME;
        @SerializedName("PRI")
        public String PRI;
        @SerializedName("CLOSE_TIME")
        public Object CLOSETIME;
        @SerializedName("MOBILESHOW")
        public String MOBILESHOW;
        @SerializedName("ENCODE_FLAG")
        public String ENCODEFLAG;
        @SerializedName("CREATE_TIME")
        public Long CREATETIME;
        @SerializedName("APP_URL")
        public Object APPURL;
        @SerializedName("DOC_TYPE")
        public String DOCTYPE;
        @SerializedName("WORK_ID")
        public String WORKID;
        @SerializedName("MARK_TIME")
        public Object MARKTIME;
        @SerializedName("WORK_FLAG1")
        public String WORKFLAG1;
        @SerializedName("WORK_FLAG2")
        public String WORKFLAG2;
    }
}
