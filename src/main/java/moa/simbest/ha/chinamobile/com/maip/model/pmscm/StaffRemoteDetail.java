/*
 * Plain data holder for a remote-staff record. The top level carries request data such as dates,
 * organisation, vendor, product, worksite, reason and audit user. detail lists one DetailsBean per
 * person, and each can point back to its header as a HeaderDTO. There are no methods or
 * annotations, so a name-based JSON mapper fills a field only when the key matches its declared
 * spelling, including director_user_id and director_user_name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import java.util.List;

public class StaffRemoteDetail {

    public String id;
    public String code;
    public String title;
    public String enddate;
    public String startdate;
    public String apply;
    public Boolean iscg;
    /**
     * Typed as Object, like pagesize, ssDate and eeDate, so callers must check the runtime type
     * before using the value.
     */
    public Object pageindex;
    public Boolean removed;
    public String createUserName;
    public String createUserCode;
    public String createUserId;
    public String orgName;
    public String orgId;
    public String vendorname;
    public String supplierid;
    public String director_user_id;
    public String director_user_name;
    public String updateUserCode;
    public String updateDate;
    public String worksite;
    public Object pagesize;
    public String createDate;
    public String productnameId;
    public String updateUserName;
    public Boolean enabled;
    public Object ssDate;
    public String productname;
    public String ycryreason;
    public String updateUserId;
    public String phone;
    public Object eeDate;
    public String auditUser;
    /**
     * Named detail, not details as in the leave-application model; null when the key is absent.
     */
    public List<DetailsBean> detail;

    public static class DetailsBean {

        public String username;
        public String updateUserName;
        public Object pagesize;
        public Object pageindex;
        public String createDate;
        /**
         * userId, createUserId, headerId, id and registrationcodeId are primitive int. They start
         * at 0 and cannot hold null, so an absent value looks the same as a real 0. createUserId
         * is int here but String on the enclosing record.
         */
        public int userId;
        /**
         * Back-reference to the owning record in which every field except id is typed as Object,
         * so only id can be used without type checks.
         */
        public HeaderDTO header;
        public int createUserId;
        public String createUserCode;
        public Object ssDate;
        public int headerId;
        public Boolean enabled;
        public int id;
        public Object eeDate;
        public String updateDate;
        public int updateUserId;
        public String updateUserCode;
        public String createUserName;
        public String xiangmuName;
        public Boolean removed;
        public String position;
        public String phone;
        public int registrationcodeId;
        public Object officeaddress;
        public Object extend1;
        public Object extend2;
        public Object extend3;
        public Object extend4;
        public Object extend5;
        public Object extend6;
        public Object extend7;
        public Object extend8;
        public Object extend9;
        public Object extend10;

        public static class HeaderDTO {

            public Object updateUserName;
            public Object productnameId;
            public Object pagesize;
            public Object createDate;
            public Object worksite;
            public Object vendorname;
            public Object director_user_id;
            public Object iscg;
            public Object pageindex;
            public Object enddate;
            public Object startdate;
            public Object ssDate;
            public Object director_user_name;
            public Object productname;
            public Object ycryreason;
            public Object updateUserId;
            public Object eeDate;
            public Object auditUser;
            public Object phone;
            public List<?> detail;
            public Object apply;
            public Object orgId;
            public Object code;
            public Object title;
            public Object supplierid;
            public Object createUserId;
            public Object updateUserCode;
            public Object orgName;
            public Object updateDate;
            public int id;
            public Object createUserCode;
            public Object enabled;
            public Object removed;
            public Object createUserName;
        }
    }
}
