/*
 * Gson model of a department response: one OrgBean describing the organisation and a list of
 * UsersBean members. UsersBean is reused by OrgUserData and SearchContactData. parse2TXLPeople
 * turns one member into the TXLPeople shape that the contact screens and the usefulContact table
 * use.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyDeptListData {

    @SerializedName("org")
    public OrgBean org;
    @SerializedName("users")
    public List<UsersBean> users;


    /**
     * Summary of the organisation. Most counts are boxed Integer, so a missing key leaves them
     * null rather than 0.
     */
    public static class OrgBean {
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("orgSize")
        public String orgSize;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("recentContacts")
        public Integer recentContacts;
        @SerializedName("sum")
        public Integer sum;
        /**
         * These fields are keyed by Chinese organisation-category names. Most are left as Object,
         * so Gson keeps whatever JSON structure arrives instead of binding it to a class.
         */
        @SerializedName("公司机关")
        public Object 公司机关;
        @SerializedName("分公司")
        public Object 分公司;
        /**
         * The only category bound to a typed list, with one CenterBean per entry.
         */
        @SerializedName("中心")
        public List<CenterBean> 中心;
        @SerializedName("终端公司河南分公司")
        public Object 终端公司河南分公司;
        @SerializedName("省飞达公司")
        public Object 省飞达公司;

        /**
         * Maps upper-case, underscore-separated JSON keys onto field names without underscores,
         * for example ORG_CODE to ORGCODE.
         */
        public static class CenterBean {
            @SerializedName("ORG_CODE")
            public String ORGCODE;
            @SerializedName("BELONG_COMPANY_CODE")
            public String BELONGCOMPANYCODE;
            @SerializedName("ORG_NAME")
            public String ORGNAME;
            @SerializedName("PARENT_ORG_CODE")
            public String PARENTORGCODE;
            @SerializedName("BELONG_DEPARTMENT_CODE")
            public String BELONGDEPARTMENTCODE;
            @SerializedName("DISPLAY_NAME")
            public String DISPLAYNAME;
            @SerializedName("DISPLAY_ORDER")
            public Integer DISPLAYORDER;
        }
    }

    /**
     * A member as the server sends it. All fields are boxed or reference types, so an absent key
     * stays null.
     */
    public static class UsersBean {
        @SerializedName("id")
        public Object id;
        @SerializedName("userName")
        public String userName;
        @SerializedName("trueName")
        public String trueName;
        @SerializedName("hidden")
        public Boolean hidden;
        @SerializedName("orgCode")
        public String orgCode;
        @SerializedName("photo")
        public String photo;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("email")
        public String email;
        @SerializedName("positionName")
        public String positionName;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("sex")
        public String sex;
        @SerializedName("displayOrder")
        public Integer displayOrder;
        @SerializedName("imsPhone")
        public String imsPhone;
        @SerializedName("phone")
        public String phone;
        @SerializedName("remark")
        public Object remark;
        @SerializedName("positionDescription")
        public Object positionDescription;
        @SerializedName("iscmcc")
        public Boolean iscmcc;
        @SerializedName("userList")
        public Object userList;
    }


    /**
     * Fills an existing TXLPeople in place and overwrites ten of its fields. It leaves count and
     * the ignored org fields (PID, SID, DNAME, isParent) untouched. userName becomes userId, the
     * table's primary key, so it decides which stored row the person matches. imsPhone goes to
     * telephone and phone goes to handset.
     */
    public static void parse2TXLPeople(UsersBean bean, TXLPeople people) {
        people.userId = bean.userName;
        people.name = bean.trueName;
        people.photo = bean.photo;
        people.telephone = bean.imsPhone;
        people.handset = bean.phone;
        people.postName = bean.positionName;
        // Only the exact string "男" gives 1. Any other value, including null, gives 0.
        people.gender = "男".equals(bean.sex) ? 1 : 0;
        people.email = bean.email;
        people.fullName = bean.displayName;
        people.orgCode = bean.orgCode;
    }
}
