/*
 * Gson model of an organisation-and-users response: a list of OrgBean nodes and a list of
 * MyDeptListData.UsersBean members. parse2TXLPeople puts an OrgBean into the ignored org fields of
 * TXLPeople, so one TXLPeople type can carry both org nodes and people. It picks between the two
 * key sets an OrgBean may carry.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgUserData {

    @SerializedName("org")
    public List<OrgBean> org;
    @SerializedName("users")
    public List<MyDeptListData.UsersBean> users;


    /**
     * Holds two key sets for an organisation. One uses upper-case, underscore-separated keys
     * (ORG_CODE, ORG_NAME and so on). The other uses camelCase keys (orgCode, orgName, id and
     * more). Whichever set the JSON lacks stays null.
     */
    public static class OrgBean {
        @SerializedName("ORG_CODE")
        public String ORGCODE;
        @SerializedName("ORG_NAME")
        public String ORGNAME;
        @SerializedName("PARENT_ORG_CODE")
        public String PARENTORGCODE;
        @SerializedName("BELONG_COMPANY_CODE")
        public String BELONGCOMPANYCODE;
        @SerializedName("DISPLAY_NAME")
        public String DISPLAYNAME;
        @SerializedName("BELONG_DEPARTMENT_CODE")
        public String BELONGDEPARTMENTCODE;

        @SerializedName("orgCode")
        public String orgCode;
        @SerializedName("id")
        public String id;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("orgType")
        public String orgType;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("pageindex")
        public Object pageindex;
        @SerializedName("orgLevel")
        public Integer orgLevel;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("requestUri")
        public String requestUri;
        @SerializedName("displayOrder")
        public Integer displayOrder;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("updateDate")
        public String updateDate;
        @SerializedName("pagesize")
        public Object pagesize;

    }

    /**
     * Chooses the key set by ORGNAME. If it is null or empty, the camelCase set is used: for
     * example orgName "X", id "7" and orgCode "A1" give DNAME "X", PID "7" and SID "A1". Otherwise
     * DNAME and SID come from ORGNAME and ORGCODE, and PID is set to the empty string. Only DNAME,
     * PID and SID are written; userId and the persisted fields are left as they were.
     */
    public static void parse2TXLPeople(OrgBean bean, TXLPeople people) {
        if (TextUtils.isEmpty(bean.ORGNAME)) {
            people.DNAME = bean.orgName;
            people.PID = bean.id;
            people.SID = bean.orgCode;
        } else {
            people.DNAME = bean.ORGNAME;
            people.PID = "";
            people.SID = bean.ORGCODE;
        }
    }
}
