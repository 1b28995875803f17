/*
 * Returns the staff of an organisation as a list of person records. Each record holds ids, codes,
 * a name, a mobile number, an image, a department code level and a VIP level. Only subAvatar maps
 * null to an empty string. Every other getter returns the stored value as is, so callers must
 * null-check those.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class GetAllPersonByOrgCodeResponse extends ResponseBean {
    /**
     * Null if the response carried no result list, so an empty list and a missing one are
     * different cases here.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String religion;
        /**
         * Boxed, so an absent personId is null and unboxing it throws NullPointerException.
         */
        private Integer personId;
        private String subAvatar;

        public String getSubAvatar() {
            // The only getter that maps null to "", so subAvatar can be used as text without a
            // check.
            return subAvatar==null? "" : subAvatar;
        }

        public void setSubAvatar(String subAvatar) {
            this.subAvatar = subAvatar;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        /**
         * Declared below the earlier accessors; field order has no effect on how they work.
         */
        private String orgCode;
        private String staffCode;
        private String staffName;
        private String preferredMobile;
        private String staffImage;
        private String deptCodeLevel;
        /**
         * Boxed like personId, so compare with equals or check for null before reading it as an
         * int.
         */
        private Integer vipLevel;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public void setStaffCode(String staffCode) {
            this.staffCode = staffCode;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getPreferredMobile() {
            return preferredMobile;
        }

        public void setPreferredMobile(String preferredMobile) {
            this.preferredMobile = preferredMobile;
        }

        public String getStaffImage() {
            return staffImage;
        }

        public void setStaffImage(String staffImage) {
            this.staffImage = staffImage;
        }

        public String getDeptCodeLevel() {
            return deptCodeLevel;
        }

        public void setDeptCodeLevel(String deptCodeLevel) {
            this.deptCodeLevel = deptCodeLevel;
        }

        public Integer getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(Integer vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
