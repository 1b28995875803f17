/*
 * Models a paged JSON list of work items for Gson, with the rows in content and the paging counts
 * and flags beside them. canAct decides from a single row's URL field whether that row may be
 * acted on.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scm;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmbsToDoListResult {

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

    // Actionable unless the URL's showFlag query parameter is "false"
    public static boolean canAct(ContentBean t) {
        // A null or empty URL returns false at the else branch. t itself must be non-null, or
        // reading t.URL throws.
        if (!TextUtils.isEmpty(t.URL)) {
            Uri uri = Uri.parse(t.URL.replaceAll("/#/", "/"));
            String showFlag = uri.getQueryParameter("showFlag");
            // A missing parameter gives null, which never equals "false", so the row counts as
            // actionable. The comparison ignores case, so FALSE also blocks the row.
            return !"false".equalsIgnoreCase(showFlag);
        } else {
            return false;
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
        /**
         * START_TIME and CREATE_TIME are Long and are read from JSON numbers; missing keys leave
         * them null.
         */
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
