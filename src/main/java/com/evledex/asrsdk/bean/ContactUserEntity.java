/*
 * A contact user row that extends ContactItemEntity with profile strings, comments, job info, a
 * favor flag and two public display fields. Gson fills it through the @SerializedName keys.
 * Identity rests on getId, which turns a null or empty id into "". equals compares those ids and
 * only falls back to userName when both ids are empty. toString prints the raw fields rather than
 * the getter values.
 */
package com.evledex.asrsdk.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description ContactUserEntity
 */

public class ContactUserEntity extends ContactItemEntity implements Serializable {
    /**
     * Fixed so Java serialization does not fail on a computed UID mismatch while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -6258010699852553366L;
    /**
     * Public and false by default. Nothing in this class reads or sets it.
     */
    public boolean isAdded = false;

    private String empNo;
    private String loginName;
    /**
     * 为做兼容,接收的json中id字段名称可能为"id"或"staffCode",
     * 用户名字段可能为"userName"或"memberName",
     * 特使用alternate来做兼容
     */
    @SerializedName(alternate = "staffCode", value = "id")
    private String id;
    private String nickName;
    @SerializedName(alternate = "memberName", value = "userName")
    private String userName;
    private String email;
    private String phone;
    private String corpName;
    private String corpId;
    private String picPath;
    private String absolutePath;
    private String smapUid;
    private List<String> comment;
    /**
     * Public and not set by any constructor, nor printed by toString.
     */
    public String details;
    private List<CommentDetailsBean> commentDetails;
    private boolean favor;
    private List<JobInfoEntity> jobInfo;
    private String memberType;
    /**
     * Public and, like details, outside the constructor and toString.
     */
    public String deptName;


    /**
     * Marks the instance as ITEM_USER. Gson calls an available no-argument constructor, so parsed
     * users get this type.
     */
    public ContactUserEntity() {
        this.type = ITEM_USER;
    }

    /**
     * Does not touch type, so it stays at ContactItemEntity's default ITEM_SECTION.
     * commentDetails, details and deptName stay null.
     */
    public ContactUserEntity(List<String> comment, String corpId, String corpName, String email, String empNo,
                             boolean favor, String id, String loginName, String nickName, String userName,
                             String picPath, String phone, String absolutePath, List<JobInfoEntity> jobInfo,
                             String smapUid, String memberType) {
        this.comment = comment;
        this.corpId = corpId;
        this.corpName = corpName;
        this.email = email;
        this.empNo = empNo;
        this.favor = favor;
        this.id = id;
        this.loginName = loginName;
        this.nickName = nickName;
        this.userName = userName;
        this.picPath = picPath;
        this.phone = phone;
        this.absolutePath = absolutePath;
        this.jobInfo = jobInfo;
        this.smapUid = smapUid;
        this.memberType = memberType;
    }

    /**
     * For a different object of this type, ids must match first, and getId never returns null.
     * Non-empty equal ids are enough. With both ids empty, the result is true if this userName is
     * null; otherwise the userNames are compared. For example, ids "" and "" with names "Ann" and
     * "Ann" give true, and "Ann" against null gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ContactUserEntity) {
            ContactUserEntity entity = (ContactUserEntity) o;
            if (getId().equals(entity.getId())) {
                // True when the shared id is non-empty, or when it is empty and this userName is
                // null. Only the remaining case, empty ids and a non-null name, compares names.
                if (!TextUtils.isEmpty(getId()) || getUserName() == null) {
                    return true;
                } else {
                    return getUserName().equals(entity.getUserName());
                }
            }
        }
        return false;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public List<String> getComment() {
        return comment;
    }

    public List<CommentDetailsBean> getCommentDetails() {
        return commentDetails;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpNo() {
        return empNo;
    }

    /**
     * Returns the same value as isFavor.
     */
    public boolean getFavor() {
        return favor;
    }

    /**
     * Collapses null and empty to "", so equals and other callers never get null here. toString
     * still shows the raw field.
     */
    public String getId() {
        if (!TextUtils.isEmpty(this.id))
            return this.id;
        else
            return "";
    }

    public List<JobInfoEntity> getJobInfo() {
        return jobInfo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getSmapUid() {
        return smapUid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setComment(List<String> comment) {
        this.comment = comment;
    }

    public void setCommentDetails(List<CommentDetailsBean> commentDetails) {
        this.commentDetails = commentDetails;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobInfo(List<JobInfoEntity> jobInfo) {
        this.jobInfo = jobInfo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setSmapUid(String smapUid) {
        this.smapUid = smapUid;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public ContactUserEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Lists fields in constructor order. It leaves out details, deptName, commentDetails, isAdded
     * and type.
     */
    @Override
    public String toString() {
        return "ContactUserEntity{" +
                "comment=" + comment +
                ", corpId='" + corpId + '\'' +
                ", corpName='" + corpName + '\'' +
                ", email='" + email + '\'' +
                ", empNo='" + empNo + '\'' +
                ", favor=" + favor +
                ", id='" + id + '\'' +
                ", loginName='" + loginName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", picPath='" + picPath + '\'' +
                ", phone='" + phone + '\'' +
                ", absolutePath='" + absolutePath + '\'' +
                ", jobInfo=" + jobInfo +
                ", smapUid='" + smapUid + '\'' +
                ", memberType='" + memberType + '\'' +
                '}';
    }

    public static class CommentDetailsBean implements Serializable {
        private static final long serialVersionUID = 2733609895605359488L;
        @SerializedName(value = "id")
        private int idX;
        private int commentId;
        private int userId;
        private String content;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public int getUserId() {
            return userId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
