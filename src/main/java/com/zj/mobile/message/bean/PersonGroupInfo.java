/*
 * Holds a server reply that lists person records, with each field bound by Gson's @SerializedName
 * to the JSON key of the same spelling. The outer object carries two string markers and the list.
 * Each list element is a ResultDTO holding one person's account, contact, department and
 * chat-permission values. Every accessor reads or writes its field directly, with no defaults or
 * checks, so a key absent from the reply comes back as null. Nothing here acts on the markers; any
 * handling they call for is left to the caller.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonGroupInfo extends ResponseBean {

    /**
     * Stored as a string rather than a number or boolean, so callers must compare it as text.
     */
    @SerializedName("encryptType")
    private String encryptType;
    @SerializedName("gzipFlag")
    private String gzipFlag;
    /**
     * Null when the reply has no "result" key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    private List<ResultDTO> result;


    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getGzipFlag() {
        return gzipFlag;
    }

    public void setGzipFlag(String gzipFlag) {
        this.gzipFlag = gzipFlag;
    }


    public List<ResultDTO> getResult() {
        return result;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show through
     * getResult.
     */
    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Flags such as this one and isRegister are strings, not booleans, so a caller tests them
         * by comparing text.
         */
        @SerializedName("canChatFlag")
        private String canChatFlag;
        @SerializedName("deptCodeLevel")
        private String deptCodeLevel;
        @SerializedName("deptNameLevel")
        private String deptNameLevel;
        @SerializedName("deputyAccountNumber")
        private String deputyAccountNumber;
        @SerializedName("email")
        private String email;
        @SerializedName("isRegister")
        private String isRegister;
        @SerializedName("orgCode")
        private String orgCode;
        /**
         * The only non-string field. Being a boxed Integer, it stays null when the key is missing,
         * and unboxing it then throws a NullPointerException.
         */
        @SerializedName("personId")
        private Integer personId;
        @SerializedName("preferredMobile")
        private String preferredMobile;
        @SerializedName("religion")
        private String religion;
        @SerializedName("staffCode")
        private String staffCode;
        @SerializedName("staffImage")
        private String staffImage;
        @SerializedName("staffName")
        private String staffName;
        @SerializedName("vipLevel")
        private String vipLevel;

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        public String getDeputyAccountNumber() {
            return deputyAccountNumber;
        }

        public void setDeputyAccountNumber(String deputyAccountNumber) {
            this.deputyAccountNumber = deputyAccountNumber;
        }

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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDeptCodeLevel() {
            return deptCodeLevel;
        }

        public void setDeptCodeLevel(String deptCodeLevel) {
            this.deptCodeLevel = deptCodeLevel;
        }

        public String getDeptNameLevel() {
            return deptNameLevel;
        }

        public void setDeptNameLevel(String deptNameLevel) {
            this.deptNameLevel = deptNameLevel;
        }

        public String getCanChatFlag() {
            return canChatFlag;
        }

        public void setCanChatFlag(String canChatFlag) {
            this.canChatFlag = canChatFlag;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }
    }
}
