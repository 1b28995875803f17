/*
 * Request body for sharing a source item by email. It holds the recipient list, built from
 * SharewithDto entries, together with the source data id and type, a share type, task and file
 * names, the user id and a share name. Both classes override toString to print their state, but
 * ShareWithEmail's version leaves out taskName and fileName.
 */
package com.evledex.asrsdk.bean.ast;

import java.util.List;

public class ShareWithEmail {

    /**
     * One share recipient; besides the private fields it exposes public fields with preset
     * defaults that callers read and write directly.
     */
    public static class SharewithDto {
        private String deptName;
        private String email;
        private String smapUid;
        private String userName;

        public SharewithDto() {}

        public String getDeptName() {
            return deptName;
        }

        public String getEmail() {
            return email;
        }

        public String getSmapUid() {
            return smapUid;
        }

        public String getUserName() {
            return userName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setSmapUid(String smapUid) {
            this.smapUid = smapUid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            // Prints isEmailCanUse under the label validState; emailSourceType, flag, name and
            // mail are not included.
            return "SharewithDto{" +
                    "smapUid='" + smapUid + '\'' +
                    ", userName='" + userName + '\'' +
                    ", deptName='" + deptName + '\'' +
                    ", email='" + email + '\'' +
                    ", validState=" + isEmailCanUse +
                    '}';
        }

        /**
         * These initializers run in the explicit no-arg constructor, so every new instance starts
         * with emailSourceType 1, isEmailCanUse true and flag 1, and Gson parsing through that
         * constructor keeps them for properties missing from the JSON.
         */
        public int emailSourceType=1;
        public boolean isEmailCanUse=true;
        public int flag=1;
        //通讯录联系人
        public String name;
        /**
         * name and mail are separate from the private userName and email; nothing here keeps the
         * two pairs in sync.
         */
        public String mail;
    }

    /**
     * Printed by toString through the list's own toString, which renders each recipient with
     * SharewithDto.toString.
     */
    private List<SharewithDto> details;
    private String sourceDataId;
    /**
     * Boxed so it can be left null; toString then prints the text null.
     */
    private Integer sourceDataType;

    private Integer type;

    private String taskName;

    private String fileName;

    private String userId;
    //分享name
    private String shareName;

    public List<SharewithDto> getDetails() {
        return details;
    }

    public String getFileName() {
        return fileName;
    }

    public String getShareName() {
        return shareName;
    }

    public String getSourceDataId() {
        return sourceDataId;
    }

    public Integer getSourceDataType() {
        return sourceDataType;
    }

    public String getTaskName() {
        return taskName;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setDetails(List<SharewithDto> details) {
        this.details = details;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setSourceDataId(String sourceDataId) {
        this.sourceDataId = sourceDataId;
    }

    public void setSourceDataType(Integer sourceDataType) {
        this.sourceDataType = sourceDataType;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // taskName and fileName are left out of this output even when they are set.
        return "ShareWithEmail{" +
                "details=" + details +
                ", sourceDataId='" + sourceDataId + '\'' +
                ", sourceDataType=" + sourceDataType +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", shareName='" + shareName + '\'' +
                '}';
    }
}
