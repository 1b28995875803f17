/*
 * Carries a user profile as the result of a response bean and lets it travel between Android
 * components as a Parcelable. UserInfoBean wraps a single DataBean in result and parcels it
 * through writeParcelable, which in turn calls DataBean.writeToParcel. The two CREATOR objects
 * rebuild both levels in the reverse direction. DataBean holds flat String, int and String-list
 * fields, and its Parcel constructor must consume values in exactly the order and types that
 * writeToParcel produced them. A few derived checks (SMS verification, avatar visibility, VIP
 * level) interpret raw string flags so callers do not compare codes themselves.
 */
package com.zj.mobile.message.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Parcelable holder for one DataBean; the parcelling methods below write and read the result field
 * and nothing else.
 */
public class UserInfoBean extends ResponseBean implements Parcelable{

    /**
     * The profile record; null until set, or when a null was parcelled. getResult hands back this
     * same reference, so edits made through it change this bean.
     */
    protected DataBean result;

    /**
     * Rebuilds from a parcel produced by writeToParcel. DataBean's class loader is passed so
     * readParcelable can resolve the nested class from the name written ahead of its fields.
     */
    protected UserInfoBean(Parcel in) {
        result = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when
     * unparcelling; renaming or removing it makes reading a UserInfoBean from a Bundle or Intent
     * fail.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new UserInfoBean[size];
        }
    };

    /**
     * Returns the stored DataBean itself, not a copy, and may return null.
     */
    public DataBean getResult() {
        return result;
    }

    /**
     * Stores the given reference; a null here is parcelled as a null marker and read back as null.
     */
    public void setResult(DataBean result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records DataBean's class name and then calls its writeToParcel with the
        // same flags; a null result writes only a null marker, which the constructor reads back as
        // null.
        dest.writeParcelable(result, flags);
    }

    @Override
    public String toString() {
        // Delegates to DataBean.toString; a null result prints as result=null.
        return "UserInfoBean{" +
                "result=" + result +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because neither class holds file descriptors, so no CONTENTS_FILE_DESCRIPTOR flag
        // is reported.
        return 0;
    }

    /**
     * Flat profile record. Every field is written by writeToParcel and read by the Parcel
     * constructor in one fixed order, with one fixed type per position, so those two lists of
     * statements must always change together.
     */
    public static class DataBean implements Parcelable {

        private String userId;
        private String imPhoneNumber;
        /**
         * The int fields (companyId, deptId, expire) default to 0 when never set, while every
         * String field defaults to null.
         */
        private int companyId;
        private String companyName;
        private int deptId;
        private String deptName;
        private String deptFullName;
        private String uid;
        private String userName;
        private String email;
        private String phoneNumber;
        private String sex;
        private String avatar;
        private String avatarFrame;
        private String subAvatar;
        private String staffImageStatus;
        private String syncCode;
        private String status;
        private String vipFlag;
        private String vipLevel;
        private String showPhoneFlag;
        private String roleName;
        private String roleKeys;
        private String token;
        private String contactCompanyCode;
        private String contactCompanyName;
        private String contactDeptCode;
        private String contactDeptName;
        private String contactAuthFlag;
        private String appAccessToken;
        private int expire;
        /**
         * uidList and oldPhoneNumbers go through writeStringList and createStringArrayList, so
         * after a round trip they are ArrayList instances whatever List type was set, and a null
         * list comes back as null.
         */
        private List<String> uidList;
        /**
         *  "1" 表示需要短信验证，其他值（含空）无需验证
         */
        private String verifyCodeFlag;
        private String passWordExpirationFlag;
        private String partyCommitteeId;
        private String partyCommitteeName;
        private String orgCode;
        private String fastNoticeManagerFlag;
        private String isRegister;
        private String imToken;
        private String rootCode;
        private String rootName;
        private String religion;
        private List<String> oldPhoneNumbers;
        private String supporterCorpName;
        private String office;
        private String supporterDept;

        public String getSubAvatar() {
            return subAvatar;
        }

        public void setSubAvatar(String subAvatar) {
            this.subAvatar = subAvatar;
        }

        /**
         * Reads values in exactly the write order. Example: a value inserted into writeToParcel
         * after companyId but not read here would land in companyName, and every later field would
         * take its neighbour's value, with readInt then falling on string data.
         */
        protected DataBean(Parcel in) {
            // readString returns null where a null String was written, so unset strings survive
            // the round trip as null rather than as empty text.
            userId = in.readString();
            imPhoneNumber = in.readString();
            // readInt here pairs with writeInt at the same position in writeToParcel; swapping it
            // for a string read would shift everything after it.
            companyId = in.readInt();
            companyName = in.readString();
            deptId = in.readInt();
            deptName = in.readString();
            deptFullName = in.readString();
            uid = in.readString();
            userName = in.readString();
            email = in.readString();
            phoneNumber = in.readString();
            sex = in.readString();
            avatar = in.readString();
            avatarFrame = in.readString();
            subAvatar = in.readString();
            staffImageStatus = in.readString();
            syncCode = in.readString();
            status = in.readString();
            vipFlag = in.readString();
            vipLevel = in.readString();
            showPhoneFlag = in.readString();
            roleName = in.readString();
            roleKeys = in.readString();
            token = in.readString();
            contactCompanyCode = in.readString();
            contactCompanyName = in.readString();
            contactDeptCode = in.readString();
            contactDeptName = in.readString();
            contactAuthFlag = in.readString();
            appAccessToken = in.readString();
            // expire is the third and last int position, between appAccessToken and uidList.
            expire = in.readInt();
            // Builds a new ArrayList from the parcel, or null if a null list was written; the same
            // holds for oldPhoneNumbers below.
            uidList = in.createStringArrayList();
            verifyCodeFlag = in.readString();
            passWordExpirationFlag = in.readString();
            partyCommitteeId = in.readString();
            partyCommitteeName = in.readString();
            orgCode = in.readString();
            fastNoticeManagerFlag = in.readString();
            isRegister = in.readString();
            imToken = in.readString();
            rootCode = in.readString();
            rootName = in.readString();
            religion = in.readString();
            oldPhoneNumbers = in.createStringArrayList();
            supporterCorpName = in.readString();
            office = in.readString();
            supporterDept = in.readString();
        }

        public String getImPhoneNumber() {
            return imPhoneNumber;
        }

        public void setImPhoneNumber(String imPhoneNumber) {
            this.imPhoneNumber = imPhoneNumber;
        }

        public String getPartyCommitteeId() {
            return partyCommitteeId;
        }

        public void setPartyCommitteeId(String partyCommitteeId) {
            this.partyCommitteeId = partyCommitteeId;
        }

        public String getPartyCommitteeName() {
            return partyCommitteeName;
        }

        public void setPartyCommitteeName(String partyCommitteeName) {
            this.partyCommitteeName = partyCommitteeName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * Used by UserInfoBean's readParcelable through the class loader passed there, and
         * whenever a DataBean is read from a parcel directly.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(imPhoneNumber);
            dest.writeInt(companyId);
            dest.writeString(companyName);
            dest.writeInt(deptId);
            dest.writeString(deptName);
            dest.writeString(deptFullName);
            dest.writeString(uid);
            dest.writeString(userName);
            dest.writeString(email);
            dest.writeString(phoneNumber);
            dest.writeString(sex);
            dest.writeString(avatar);
            dest.writeString(avatarFrame);
            dest.writeString(subAvatar);
            dest.writeString(staffImageStatus);
            dest.writeString(syncCode);
            dest.writeString(status);
            dest.writeString(vipFlag);
            dest.writeString(vipLevel);
            dest.writeString(showPhoneFlag);
            dest.writeString(roleName);
            dest.writeString(roleKeys);
            dest.writeString(token);
            dest.writeString(contactCompanyCode);
            dest.writeString(contactCompanyName);
            dest.writeString(contactDeptCode);
            dest.writeString(contactDeptName);
            dest.writeString(contactAuthFlag);
            dest.writeString(appAccessToken);
            dest.writeInt(expire);
            // writeStringList accepts null and records it, so the matching createStringArrayList
            // yields null instead of an empty list.
            dest.writeStringList(uidList);
            dest.writeString(verifyCodeFlag);
            dest.writeString(passWordExpirationFlag);
            dest.writeString(partyCommitteeId);
            dest.writeString(partyCommitteeName);
            dest.writeString(orgCode);
            dest.writeString(fastNoticeManagerFlag);
            dest.writeString(isRegister);
            dest.writeString(imToken);
            dest.writeString(rootCode);
            dest.writeString(rootName);
            dest.writeString(religion);
            dest.writeStringList(oldPhoneNumbers);
            dest.writeString(supporterCorpName);
            dest.writeString(office);
            dest.writeString(supporterDept);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * TextUtils.equals is null-safe and exact: "1" gives true, while null, "", " 1" or "01"
         * give false.
         */
        public boolean shouldVerifySms() {
            return TextUtils.equals("1", verifyCodeFlag);
        }

        /**
         * Raw flag as received or set, possibly null; shouldVerifySms is its interpreted form.
         */
        public String getVerifyCodeFlag() {
            return verifyCodeFlag;
        }

        public void setVerifyCodeFlag(String verifyCodeFlag) {
            this.verifyCodeFlag = verifyCodeFlag;
        }

        /**
         * Returns the stored list itself, not a copy, so changes by the caller alter this bean;
         * may be null.
         */
        public List<String> getOldPhoneNumbers() {
            return oldPhoneNumbers;
        }

        /**
         * Stores the given reference; later changes to that list are seen here and are parcelled
         * as they stand when writeToParcel runs.
         */
        public void setOldPhoneNumbers(List<String> value) {
            this.oldPhoneNumbers = value;
        }

        public List<String> getUidList() {
            return uidList;
        }

        public void setUidList(List<String> uidList) {
            this.uidList = uidList;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactCompanyCode() {
            return contactCompanyCode;
        }

        public void setContactCompanyCode(String contactCompanyCode) {
            this.contactCompanyCode = contactCompanyCode;
        }

        public String getContactCompanyName() {
            return contactCompanyName;
        }

        public void setContactCompanyName(String contactCompanyName) {
            this.contactCompanyName = contactCompanyName;
        }

        public String getContactDeptCode() {
            return contactDeptCode;
        }

        public void setContactDeptCode(String contactDeptCode) {
            this.contactDeptCode = contactDeptCode;
        }

        public String getContactDeptName() {
            return contactDeptName;
        }

        public void setContactDeptName(String contactDeptName) {
            this.contactDeptName = contactDeptName;
        }

        public String getContactAuthFlag() {
            return contactAuthFlag;
        }

        public void setContactAuthFlag(String contactAuthFlag) {
            this.contactAuthFlag = contactAuthFlag;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDeptFullName() {
            return deptFullName;
        }

        public void setDeptFullName(String deptFullName) {
            this.deptFullName = deptFullName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAppAccessToken() {
            return appAccessToken;
        }

        public void setAppAccessToken(String appAccessToken) {
            this.appAccessToken = appAccessToken;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * True when staffImageStatus is "0", null or empty; any other value, for example "1",
         * makes it return false.
         */
        public boolean showAvatar() {
            return "0".equals(staffImageStatus) || (TextUtils.isEmpty(staffImageStatus) && TextUtils.isEmpty(staffImageStatus));
        }

        /**
         * Raw status value; showAvatar is the interpreted form.
         */
        public String getStaffImageStatus() {
            return staffImageStatus;
        }

        public void setStaffImageStatus(String staffImageStatus) {
            this.staffImageStatus = staffImageStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarFrame() {
            // Never null: a null field yields "", so callers can use the result without a check.
            // The field itself may still be null and is parcelled and printed as such.
            return avatarFrame == null ? "" : avatarFrame;
        }

        /**
         * Accepts null; getAvatarFrame then reports "".
         */
        public void setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
        }

        public String getSyncCode() {
            return syncCode;
        }

        public void setSyncCode(String syncCode) {
            this.syncCode = syncCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Raw flag value; isVip reads vipLevel instead.
         */
        public String getVipFlag() {
            return vipFlag;
        }

        /**
         * Depends on vipLevel only, not on vipFlag, and matches exactly: "99" gives true, while
         * null, "" or "099" give false.
         */
        public boolean isVip() {
            return "99".equals(vipLevel);
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getShowPhoneFlag() {
            return showPhoneFlag;
        }

        public void setShowPhoneFlag(String showPhoneFlag) {
            this.showPhoneFlag = showPhoneFlag;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleKeys() {
            return roleKeys;
        }

        public void setRoleKeys(String roleKeys) {
            this.roleKeys = roleKeys;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public String getPassWordExpirationFlag() {
            return passWordExpirationFlag;
        }

        public void setPassWordExpirationFlag(final String passWordExpirationFlag) {
            this.passWordExpirationFlag = passWordExpirationFlag;
        }

        public String getFastNoticeManagerFlag() {
            return fastNoticeManagerFlag;
        }

        public void setFastNoticeManagerFlag(String fastNoticeManagerFlag) {
            this.fastNoticeManagerFlag = fastNoticeManagerFlag;
        }

        public String getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }

        public String getImToken() {
            return imToken;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public String getRootCode() {
            return rootCode;
        }

        public void setRootCode(final String rootCode) {
            this.rootCode = rootCode;
        }

        public String getRootName() {
            return rootName;
        }

        public void setRootName(final String rootName) {
            this.rootName = rootName;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(final String religion) {
            this.religion = religion;
        }

        public String getSupporterCorpName() {
            return supporterCorpName;
        }

        public void setSupporterCorpName(String supporterCorpName) {
            this.supporterCorpName = supporterCorpName;
        }

        public String getSupporterDept() {
            return supporterDept;
        }

        public void setSupporterDept(String supporterDept) {
            this.supporterDept = supporterDept;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        @Override
        public String toString() {
            // Built by plain concatenation: null fields appear as the text null, int fields as
            // numbers, and list fields through their own toString, for example [a, b].
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", companyId=" + companyId +
                    ", companyName='" + companyName + '\'' +
                    ", deptId=" + deptId +
                    ", deptName='" + deptName + '\'' +
                    ", deptFullName='" + deptFullName + '\'' +
                    ", uid='" + uid + '\'' +
                    ", userName='" + userName + '\'' +
                    ", email='" + email + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", sex='" + sex + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", avatarFrame='" + avatarFrame + '\'' +
                    ", subAvatar='" + subAvatar + '\'' +
                    ", staffImageStatus='" + staffImageStatus + '\'' +
                    ", syncCode='" + syncCode + '\'' +
                    ", status='" + status + '\'' +
                    ", vipFlag='" + vipFlag + '\'' +
                    ", vipLevel='" + vipLevel + '\'' +
                    ", showPhoneFlag='" + showPhoneFlag + '\'' +
                    ", roleName='" + roleName + '\'' +
                    ", roleKeys='" + roleKeys + '\'' +
                    ", token='" + token + '\'' +
                    ", contactCompanyCode='" + contactCompanyCode + '\'' +
                    ", contactCompanyName='" + contactCompanyName + '\'' +
                    ", contactDeptCode='" + contactDeptCode + '\'' +
                    ", contactDeptName='" + contactDeptName + '\'' +
                    ", contactAuthFlag='" + contactAuthFlag + '\'' +
                    ", appAccessToken='" + appAccessToken + '\'' +
                    ", expire=" + expire +'\'' +
                    ", uidList=" + uidList +
                    "'passWordExpirationFlag= " + passWordExpirationFlag +
                    "'partyCommitteeId= " + partyCommitteeId +
                    "'partyCommitteeName= " + partyCommitteeName +
                    "'orgCode= " + orgCode +
                    "'fastNoticeManagerFlag= " + fastNoticeManagerFlag +
                    "'isRegister= " + isRegister +
                    "'rootCode= " + rootCode +
                    "'rootName= " + rootName +
                    "'imToken= " + imToken +
                    "'religion= " + religion +
                    "'oldPhoneNumbers= " + oldPhoneNumbers + '\'' +
                    '}';
        }
    }
}
