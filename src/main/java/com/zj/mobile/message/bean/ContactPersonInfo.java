/*
 * Holds one contact's record so it can be shown in a multi-type list and passed between Android
 * components. The outer class wraps a single DataBean in result and sends it through a Parcel by
 * handing off to DataBean's own Parcelable code. Two wrappers are equal exactly when their beans
 * are equal. DataBean carries identity, organisation, phone and relationship fields. From these it
 * derives a list row type (from recordFlag), a chat permission and a normalised chat code (from
 * canChatFlag and friendRelationShip), and it builds a labelled text description. Its
 * writeToParcel, readFromParcel and Parcel constructor all walk the same fixed field sequence, so
 * the three must always change together.
 */
package com.zj.mobile.message.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.Objects;

/**
 * Response wrapper whose only own state is result. An instance made with the no-argument
 * constructor has a null result until setResult is called.
 */
public class ContactPersonInfo extends ResponseBean implements Parcelable {

    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain ContactPersonInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ContactPersonInfo that = (ContactPersonInfo) o;
        // Objects.equals makes two wrappers with null result equal; otherwise it defers to
        // DataBean.equals, which skips some fields (see that method).
        return Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        // Hashes only result, matching equals. A null result gives the same hash for every such
        // wrapper.
        return Objects.hash(result);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole parcel entry is the nested bean. writeParcelable records its class name so the
        // reader can find DataBean.CREATOR, and a null result is written as a null marker that
        // reads back as null.
        dest.writeParcelable(this.result, flags);
    }

    /**
     * Overwrites result in place. It must read the single entry writeToParcel wrote, using
     * DataBean's class loader so the nested CREATOR can be resolved.
     */
    public void readFromParcel(Parcel source) {
        this.result = source.readParcelable(DataBean.class.getClassLoader());
    }

    public ContactPersonInfo() {
    }

    /**
     * Parcel counterpart of readFromParcel. CREATOR calls it to build a new wrapper instead of
     * refilling an existing one.
     */
    protected ContactPersonInfo(Parcel in) {
        this.result = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static field. Android reads it to recreate wrappers
     * and arrays of them from a Parcel.
     */
    public static final Creator<ContactPersonInfo> CREATOR = new Creator<ContactPersonInfo>() {
        @Override
        public ContactPersonInfo createFromParcel(Parcel source) {
            return new ContactPersonInfo(source);
        }

        @Override
        public ContactPersonInfo[] newArray(int size) {
            return new ContactPersonInfo[size];
        }
    };

    /**
     * One list entry. MultiItemEntity lets a list adapter pick a row layout from getItemType, and
     * Parcelable lets the bean travel inside ContactPersonInfo or on its own.
     */
    public static class DataBean implements Parcelable, MultiItemEntity {

        /**
         * Same value that getItemType matches as a literal to return row type 3. If one changes
         * without the other, the two stop agreeing.
         */
        public static final String ADD_ALL_TYPE = "990";
        /**
         * 是否是好友关系
         */
        public static final String FRIEND_RELATION_SHIP_YES = "1";

        /**
         * Although declared beside the friendship constants, canChat compares it against
         * canChatFlag, not friendRelationShip, so a flag of "3" also allows chat.
         */
        public static final String FRIEND_RELATION_CAN_CHAT_NOT_FRIEND = "3";
        /**
         * 可以相互聊天
         */
        public static final String CAN_CHAT_FLAG_YES = "1";


        /**
         * Every field declared from here down to mobile is parcelled. An unset string stays null,
         * and all getters except getAvatarFrame return it unchanged, so callers must handle null.
         */
        private int id;
        private String deputyAccountNumber;
        private String partyPositionName;
        private String partyOrgName;
        private String shortNumber;
        private String orgName;
        private String orgCode;
        private String supporterCorpName;
        private String supporterDept;
        private String office;
        private String positionName;
        private String staffStatus;
        private String staffCode;
        private String staffName;
        private String fixedTelephone;
        private String extensionNumber;
        private String preferredMobile;
        private String email;
        private String ysxMobile;
        private String staffImage;
        private String subAvatar;
        private String religion;
        private String religionName;
        private String companyType;
        private String hide;
        private String dataStatus;
        /**
         * Only the exact value "0" hides the mobile line in buildDesc and buildExternalUserDesc;
         * null or any other value shows it.
         */
        private String showPhoneFlag;
        /**
         * Selects the row type in getItemType: "0" gives 1, "990" gives 3, and anything else, null
         * included, gives 2.
         */
        private String recordFlag;
        /**
         * 人脉数量
         */
        private int allPersonNumber;
        /**
         * 0表示是本部
         */
        private String isHeadOfficeFlag;
        /**
         * These flags start false. Each is parcelled as one byte, and any non-zero byte reads back
         * as true.
         */
        private boolean topContactsFlag = false;
        private boolean isHeadOrganization = false;
        //默认不是开头
        private boolean isInitialsHead = false;

        private String initials;

        /**
         * 头像框类型编码
         */
        private String avatarFrame;

        private String deptCodeLevel;

        /**
         * buildDesc passes this to ToolsUtils.isExternalRegisterUser to choose the shorter
         * external-user text. equals compares it but hashCode does not, which still keeps equal
         * beans hashing alike.
         */
        private String isRegister;
        /**
         * vip类型
         */
        private String vipLevel;
        /**
         * 0未拉黑 1拉黑
         */
        private String friendBlacklistFlag;
        /**
         * 0.等待对方验证 1.可加好友 2:已经申请添加. 3:等待对方同意- 4黑名单
         */
        private String canAddFriend;

        /**
         * 0不可以聊天(非好友)
         */
        private String canChatFlag;

        /**
         * convertCanChatFlag falls back to this value only when canChatFlag is null or empty.
         */
        private String friendRelationShip;

        /**
         * companyOrgCode, deptOrgCode, partyOrgId and mobile are parcelled but play no part in
         * equals or hashCode.
         */
        private String companyOrgCode;
        private String deptOrgCode;
        private String partyOrgId;

        /**
         * buildDesc and buildExternalUserDesc print preferredMobile, not this field.
         */
        private String mobile;

        public String getSubAvatar() {
            return subAvatar;
        }

        public void setSubAvatar(String subAvatar) {
            this.subAvatar = subAvatar;
        }

        public String getAvatarFrame() {
            // Returns an empty string in place of null so callers can use the frame code without a
            // null check. The field itself may still be null, and equals compares the raw field.
            return avatarFrame == null ? "" : avatarFrame;
        }

        public void setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
        }

        public String getCompanyOrgCode() {
            return companyOrgCode;
        }

        public void setCompanyOrgCode(String companyOrgCode) {
            this.companyOrgCode = companyOrgCode;
        }

        public String getDeptOrgCode() {
            return deptOrgCode;
        }

        public void setDeptOrgCode(String deptOrgCode) {
            this.deptOrgCode = deptOrgCode;
        }

        public String getPartyOrgId() {
            return partyOrgId;
        }

        public void setPartyOrgId(String partyOrgId) {
            this.partyOrgId = partyOrgId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean canChat() {
            // True only when canChatFlag is "1" or "3"; null, empty and every other value give
            // false. Calling equals on the constant keeps a null flag from throwing.
            return CAN_CHAT_FLAG_YES.equals(canChatFlag) || FRIEND_RELATION_CAN_CHAT_NOT_FRIEND.equals(canChatFlag);
        }

        public String getCanChatFlag() {
            return canChatFlag;
        }

        /**
         * Normalises the chat state to a short code. A non-empty canChatFlag maps "1" to "1", "2"
         * to "2", and anything else, such as "0" or "3", to "4". A null or empty canChatFlag
         * yields friendRelationShip if that is non-empty, otherwise null. Example: canChatFlag ""
         * with friendRelationShip "1" gives "1".
         */
        public String convertCanChatFlag() {
            if (!TextUtils.isEmpty(canChatFlag)) {
                // The isEmpty check above is what keeps a null flag out of this switch; a switch
                // on a null String throws NullPointerException.
                switch (canChatFlag) {
                    case "1":
                        return "1";
                    case "2":
                        return "2";
                    default:
                        return "4";
                }
            } else {
                if (!TextUtils.isEmpty(friendRelationShip)) {
                    // Returned as is, without the mapping applied to canChatFlag, so values other
                    // than "1" and "2" pass straight through.
                    return friendRelationShip;
                }
                return null;
            }
        }

        public String getIsHeadOfficeFlag() {
            return isHeadOfficeFlag;
        }

        public void setIsHeadOfficeFlag(String isHeadOfficeFlag) {
            this.isHeadOfficeFlag = isHeadOfficeFlag;
        }

        public String getFriendRelationShip() {
            return friendRelationShip;
        }

        public void setFriendRelationShip(String friendRelationShip) {
            this.friendRelationShip = friendRelationShip;
        }

        /**
         * Changing this flag changes both canChat and convertCanChatFlag. friendRelationShip is
         * consulted only while this is null or empty.
         */
        public void setCanChatFlag(String canChatFlag) {
            this.canChatFlag = canChatFlag;
        }

        public String getCanAddFriend() {
            return canAddFriend;
        }

        public void setCanAddFriend(String canAddFriend) {
            this.canAddFriend = canAddFriend;
        }

        public String getFriendBlacklistFlag() {
            return friendBlacklistFlag;
        }

        public void setFriendBlacklistFlag(String friendBlacklistFlag) {
            this.friendBlacklistFlag = friendBlacklistFlag;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * 生成人员信息描述文本
         */
        public String buildDesc() {
            // The registration check runs first. For an external user the whole text comes from
            // buildExternalUserDesc, and none of the lines below are built.
            if (ToolsUtils.isExternalRegisterUser(isRegister)) {
                return buildExternalUserDesc();
            }
            StringBuilder descBuilder = new StringBuilder();
            // Each line is a Chinese label followed by the raw field value. StringBuilder appends
            // a null value as the text null.
            descBuilder.append("姓名：").append(getStaffName()).append("\n")
                    .append("职务：").append(getPositionName()).append("\n");
            // TextUtils.equals accepts null, so a missing showPhoneFlag still shows the mobile
            // line; only exactly "0" hides it.
            if (!TextUtils.equals(getShowPhoneFlag(), "0")) {
                descBuilder.append("手机：").append(getPreferredMobile()).append("\n");
            }
            // The office line ends without a newline, so the text has no trailing line break. With
            // the phone shown it has seven lines (name, position, mobile, email, company,
            // department, office); with it hidden, six.
            descBuilder.append("邮箱：").append(getEmail()).append("\n")
                    .append("公司：").append(getSupporterCorpName()).append("\n")
                    .append("部门：").append(getSupporterDept()).append("\n")
                    .append("处室：").append(getOffice());
            return descBuilder.toString();
        }

        /**
         * 生成外部注册用户的信息描述文本
         */
        public String buildExternalUserDesc() {
            // Reports fewer fields than buildDesc and in a different order: company comes before
            // mobile, and there is no department or office line. Every line, the last included,
            // ends with a newline, giving five lines or four when the phone is hidden.
            StringBuilder descBuilder = new StringBuilder();
            descBuilder.append("姓名：").append(getStaffName()).append("\n")
                    .append("职务：").append(getPositionName()).append("\n")
                    .append("公司：").append(getSupporterCorpName()).append("\n");
            // Same rule as buildDesc: the mobile line is skipped only when showPhoneFlag is
            // exactly "0".
            if (!TextUtils.equals(getShowPhoneFlag(), "0")) {
                descBuilder.append("手机：").append(getPreferredMobile()).append("\n");
            }
            descBuilder.append("邮箱：").append(getEmail()).append("\n");
            return descBuilder.toString();
        }

        public String getInitials() {
            return initials;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }

        public boolean isHeadOrganization() {
            return isHeadOrganization;
        }

        public boolean isTopContactsFlag() {
            return topContactsFlag;
        }

        public boolean isInitialsHead() {
            return isInitialsHead;
        }

        public void setInitialsHead(boolean initialsHead) {
            isInitialsHead = initialsHead;
        }

        public void setTopContactsFlag(boolean topContactsFlag) {
            this.topContactsFlag = topContactsFlag;
        }

        public void setHeadOrganization(boolean headOrganization) {
            isHeadOrganization = headOrganization;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeputyAccountNumber() {
            return deputyAccountNumber;
        }

        public void setDeputyAccountNumber(String deputyAccountNumber) {
            this.deputyAccountNumber = deputyAccountNumber;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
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

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getStaffStatus() {
            return staffStatus;
        }

        public void setStaffStatus(String staffStatus) {
            this.staffStatus = staffStatus;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public void setStaffCode(String staffCode) {
            this.staffCode = staffCode;
        }

        public String getPartyPositionName() {
            return partyPositionName;
        }

        public void setPartyPositionName(String partyPositionName) {
            this.partyPositionName = partyPositionName;
        }

        public String getPartyOrgName() {
            return partyOrgName;
        }

        public void setPartyOrgName(String partyOrgName) {
            this.partyOrgName = partyOrgName;
        }

        public String getShortNumber() {
            return shortNumber;
        }

        public void setShortNumber(String shortNumber) {
            this.shortNumber = shortNumber;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getFixedTelephone() {
            return fixedTelephone;
        }

        public void setFixedTelephone(String fixedTelephone) {
            this.fixedTelephone = fixedTelephone;
        }

        public String getExtensionNumber() {
            return extensionNumber;
        }

        public void setExtensionNumber(String extensionNumber) {
            this.extensionNumber = extensionNumber;
        }

        public String getPreferredMobile() {
            return preferredMobile;
        }

        public void setPreferredMobile(String preferredMobile) {
            this.preferredMobile = preferredMobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getYsxMobile() {
            return ysxMobile;
        }

        public void setYsxMobile(String ysxMobile) {
            this.ysxMobile = ysxMobile;
        }

        public String getStaffImage() {
            return staffImage;
        }

        public void setStaffImage(String staffImage) {
            this.staffImage = staffImage;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public String getReligionName() {
            return religionName;
        }

        public void setReligionName(String religionName) {
            this.religionName = religionName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getHide() {
            return hide;
        }

        public void setHide(String hide) {
            this.hide = hide;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getShowPhoneFlag() {
            return showPhoneFlag;
        }

        public void setShowPhoneFlag(String showPhoneFlag) {
            this.showPhoneFlag = showPhoneFlag;
        }

        public String getRecordFlag() {
            return recordFlag;
        }

        public void setRecordFlag(String recordFlag) {
            this.recordFlag = recordFlag;
        }

        public int getAllPersonNumber() {
            return allPersonNumber;
        }

        public void setAllPersonNumber(int allPersonNumber) {
            this.allPersonNumber = allPersonNumber;
        }

        public String getDeptCodeLevel() {
            return deptCodeLevel;
        }

        public void setDeptCodeLevel(String deptCodeLevel) {
            this.deptCodeLevel = deptCodeLevel;
        }

        public String getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }

        /**
         * Sets only these four fields; every other field keeps its Java default: null strings,
         * zero id and allPersonNumber, false flags. This is the only public constructor.
         */
        public DataBean(String orgName, String orgCode, String recordFlag, String companyType) {
            this.orgName = orgName;
            this.orgCode = orgCode;
            this.recordFlag = recordFlag;
            this.companyType = companyType;
        }

        @Override
        public int getItemType() {
            // Row type for the list adapter: recordFlag "0" gives 1, "990" (the ADD_ALL_TYPE
            // value) gives 3, and any other value, null included, gives 2. Calling equals on the
            // literal keeps a null recordFlag from throwing.
            if ("0".equals(recordFlag)) {
                return 1;
            } else {
                // "990": 添加用户弹框中的所有用户
                if ("990".equals(recordFlag)) {
                    return 3;
                }
                return 2;
            }
        }

        /**
         * Compares every parcelled field except subAvatar, canAddFriend, companyOrgCode,
         * deptOrgCode, partyOrgId, mobile and isHeadOfficeFlag, so two beans that differ only in
         * those are equal. The getClass check means a subclass instance never equals a DataBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            return id == dataBean.id &&
                    topContactsFlag == dataBean.topContactsFlag &&
                    isHeadOrganization == dataBean.isHeadOrganization &&
                    isInitialsHead == dataBean.isInitialsHead &&
                    allPersonNumber == dataBean.allPersonNumber &&
                    Objects.equals(isRegister, dataBean.isRegister) &&
                    Objects.equals(deptCodeLevel, dataBean.deptCodeLevel) &&
                    Objects.equals(deputyAccountNumber, dataBean.deputyAccountNumber) &&
                    Objects.equals(partyPositionName, dataBean.partyPositionName) &&
                    Objects.equals(partyOrgName, dataBean.partyOrgName) &&
                    Objects.equals(shortNumber, dataBean.shortNumber) &&
                    Objects.equals(orgName, dataBean.orgName) &&
                    Objects.equals(orgCode, dataBean.orgCode) &&
                    Objects.equals(supporterCorpName, dataBean.supporterCorpName) &&
                    Objects.equals(supporterDept, dataBean.supporterDept) &&
                    Objects.equals(office, dataBean.office) &&
                    Objects.equals(positionName, dataBean.positionName) &&
                    Objects.equals(staffStatus, dataBean.staffStatus) &&
                    Objects.equals(staffCode, dataBean.staffCode) &&
                    Objects.equals(staffName, dataBean.staffName) &&
                    Objects.equals(fixedTelephone, dataBean.fixedTelephone) &&
                    Objects.equals(extensionNumber, dataBean.extensionNumber) &&
                    Objects.equals(preferredMobile, dataBean.preferredMobile) &&
                    Objects.equals(email, dataBean.email) &&
                    Objects.equals(staffImage, dataBean.staffImage) &&
                    Objects.equals(religion, dataBean.religion) &&
                    Objects.equals(religionName, dataBean.religionName) &&
                    Objects.equals(companyType, dataBean.companyType) &&
                    Objects.equals(hide, dataBean.hide) &&
                    Objects.equals(dataStatus, dataBean.dataStatus) &&
                    Objects.equals(showPhoneFlag, dataBean.showPhoneFlag) &&
                    Objects.equals(recordFlag, dataBean.recordFlag) &&
                    Objects.equals(vipLevel, dataBean.vipLevel) &&
                    Objects.equals(friendBlacklistFlag, dataBean.friendBlacklistFlag) &&
                    Objects.equals(canChatFlag, dataBean.canChatFlag) &&
                    Objects.equals(friendRelationShip, dataBean.friendRelationShip) &&
                    Objects.equals(initials, dataBean.initials) &&
                    Objects.equals(ysxMobile, dataBean.ysxMobile) &&
                    Objects.equals(avatarFrame, dataBean.avatarFrame);
        }

        @Override
        public int hashCode() {
            // Hashes every field equals compares except isRegister, so equal beans always hash
            // alike. The argument order affects the hash value but not that rule.
            return Objects.hash(allPersonNumber, deptCodeLevel, friendBlacklistFlag, canChatFlag, friendRelationShip, vipLevel, id, deputyAccountNumber, partyPositionName, partyOrgName, shortNumber, orgName, orgCode, supporterCorpName, supporterDept, office, positionName, staffStatus, staffCode, staffName, fixedTelephone, extensionNumber, preferredMobile, email, staffImage, religion, religionName, companyType, hide, dataStatus, showPhoneFlag, topContactsFlag, recordFlag, isHeadOrganization, isInitialsHead, initials, avatarFrame, ysxMobile);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the contents bitmask is zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // This write order is the wire format. readFromParcel and the Parcel constructor read
            // the same 46 values in exactly this sequence, so adding, removing or reordering a
            // line here without the same change in both shifts every later value into the wrong
            // field.
            dest.writeInt(this.id);
            dest.writeString(this.deputyAccountNumber);
            dest.writeString(this.partyPositionName);
            dest.writeString(this.partyOrgName);
            dest.writeString(this.shortNumber);
            dest.writeString(this.orgName);
            dest.writeString(this.orgCode);
            dest.writeString(this.supporterCorpName);
            dest.writeString(this.supporterDept);
            dest.writeString(this.office);
            dest.writeString(this.positionName);
            dest.writeString(this.staffStatus);
            dest.writeString(this.staffCode);
            dest.writeString(this.staffName);
            dest.writeString(this.fixedTelephone);
            dest.writeString(this.extensionNumber);
            dest.writeString(this.preferredMobile);
            dest.writeString(this.email);
            dest.writeString(this.ysxMobile);
            dest.writeString(this.staffImage);
            dest.writeString(this.subAvatar);
            dest.writeString(this.religion);
            dest.writeString(this.religionName);
            dest.writeString(this.companyType);
            dest.writeString(this.hide);
            dest.writeString(this.dataStatus);
            dest.writeString(this.showPhoneFlag);
            // Booleans are written as one byte, 1 or 0, because the readers turn readByte() != 0
            // back into the flag.
            dest.writeByte(this.topContactsFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.recordFlag);
            dest.writeByte(this.isHeadOrganization ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isInitialsHead ? (byte) 1 : (byte) 0);
            dest.writeString(this.initials);
            dest.writeString(this.vipLevel);
            dest.writeString(this.friendBlacklistFlag);
            dest.writeString(this.canAddFriend);
            dest.writeString(this.canChatFlag);
            dest.writeString(this.avatarFrame);
            dest.writeString(this.friendRelationShip);
            dest.writeString(this.companyOrgCode);
            dest.writeString(this.deptOrgCode);
            dest.writeString(this.partyOrgId);
            dest.writeString(this.mobile);
            dest.writeString(this.isRegister);
            dest.writeString(this.deptCodeLevel);
            dest.writeString(this.isHeadOfficeFlag);
            // allPersonNumber goes last as an int, and both readers consume it last.
            dest.writeInt(this.allPersonNumber);
        }

        /**
         * Refills this existing bean in place from a parcel laid out by writeToParcel. It mirrors
         * the Parcel constructor line for line, so a change to one must be repeated in the other.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.deputyAccountNumber = source.readString();
            this.partyPositionName = source.readString();
            this.partyOrgName = source.readString();
            this.shortNumber = source.readString();
            this.orgName = source.readString();
            this.orgCode = source.readString();
            this.supporterCorpName = source.readString();
            this.supporterDept = source.readString();
            this.office = source.readString();
            this.positionName = source.readString();
            this.staffStatus = source.readString();
            this.staffCode = source.readString();
            this.staffName = source.readString();
            this.fixedTelephone = source.readString();
            this.extensionNumber = source.readString();
            this.preferredMobile = source.readString();
            this.email = source.readString();
            this.ysxMobile = source.readString();
            this.staffImage = source.readString();
            this.subAvatar = source.readString();
            this.religion = source.readString();
            this.religionName = source.readString();
            this.companyType = source.readString();
            this.hide = source.readString();
            this.dataStatus = source.readString();
            this.showPhoneFlag = source.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 written for each flag.
            this.topContactsFlag = source.readByte() != 0;
            this.recordFlag = source.readString();
            this.isHeadOrganization = source.readByte() != 0;
            this.isInitialsHead = source.readByte() != 0;
            this.initials = source.readString();
            this.vipLevel = source.readString();
            this.friendBlacklistFlag = source.readString();
            this.canAddFriend = source.readString();
            this.canChatFlag = source.readString();
            this.avatarFrame = source.readString();
            this.friendRelationShip = source.readString();
            this.companyOrgCode = source.readString();
            this.deptOrgCode = source.readString();
            this.partyOrgId = source.readString();
            this.mobile = source.readString();
            this.isRegister = source.readString();
            this.deptCodeLevel = source.readString();
            this.isHeadOfficeFlag = source.readString();
            this.allPersonNumber = source.readInt();
        }

        /**
         * CREATOR.createFromParcel calls this. Fields are assigned in writeToParcel's order, so a
         * fresh bean receives every parcelled value, including the ones equals ignores.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.deputyAccountNumber = in.readString();
            this.partyPositionName = in.readString();
            this.partyOrgName = in.readString();
            this.shortNumber = in.readString();
            this.orgName = in.readString();
            this.orgCode = in.readString();
            this.supporterCorpName = in.readString();
            this.supporterDept = in.readString();
            this.office = in.readString();
            this.positionName = in.readString();
            this.staffStatus = in.readString();
            this.staffCode = in.readString();
            this.staffName = in.readString();
            this.fixedTelephone = in.readString();
            this.extensionNumber = in.readString();
            this.preferredMobile = in.readString();
            this.email = in.readString();
            this.ysxMobile = in.readString();
            this.staffImage = in.readString();
            this.subAvatar = in.readString();
            this.religion = in.readString();
            this.religionName = in.readString();
            this.companyType = in.readString();
            this.hide = in.readString();
            this.dataStatus = in.readString();
            this.showPhoneFlag = in.readString();
            this.topContactsFlag = in.readByte() != 0;
            this.recordFlag = in.readString();
            this.isHeadOrganization = in.readByte() != 0;
            this.isInitialsHead = in.readByte() != 0;
            this.initials = in.readString();
            this.vipLevel = in.readString();
            this.friendBlacklistFlag = in.readString();
            this.canAddFriend = in.readString();
            this.canChatFlag = in.readString();
            this.avatarFrame = in.readString();
            this.friendRelationShip = in.readString();
            this.companyOrgCode = in.readString();
            this.deptOrgCode = in.readString();
            this.partyOrgId = in.readString();
            this.mobile = in.readString();
            this.isRegister = in.readString();
            this.deptCodeLevel = in.readString();
            this.isHeadOfficeFlag = in.readString();
            this.allPersonNumber = in.readInt();
        }

        /**
         * Android reads this static field to rebuild a DataBean from a parcel. ContactPersonInfo
         * depends on it through readParcelable with DataBean's class loader.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

}
