/*
 * Carries one user's profile, company and department data in two roles: as an IndexBarItem entry
 * whose display name is the user's name, and as a Parcelable for passing between components.
 * Identity rests on id alone, so equals and hashCode ignore every other field. The Parcel
 * constructor and writeToParcel move the fields in one fixed order. checked and enabled carry
 * selection state for pick lists.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;

public class SelfUserInfo extends IndexBarItem implements Parcelable {
    private int id;
    private String userNo;
    private String username;
    //显示名
    private String name;
    //头像
    private String avatar;
    //手机号码
    private String mobile;
    //邮箱
    private String mail;
    private String shortCode;
    //im平台用户id
    private String imUid;
    private String companyCode;
    //公司名字
    private String companyName;
    private String companyLogo;

    private int orgId;
    /**
     * 是否选中
     */
    private boolean checked = false;
    /**
     * 是否可以勾选
     */
    private boolean enabled = true;
    private String smapOid;
    private String smapUid;
    private String birthday;
    //性别
    private int sex;
    //员工状态
    private int status;
    private String isDelete;
    private String createTime;
    //用户类型
    private int userType;
    //外部邮箱
    private String outterMail;
    private int userLevel;
    private String extraText;
    private int extraFlag;
    private int extraNum;
    private int extraCount;
    private String extraName;
    private String extraCode;
    private int extraLevel;
    private String extraTag;
    private String extraDesc;
    private String starMark;
    private String remark;
    //用户id
    private int userId;
    //用户角色id
    private int roleId;
    //用户部门集合
    private List<DepartInfo> departs;

    /**
     * Leaves all fields at their defaults, with enabled true and checked false, for building
     * instances outside a Parcel.
     */
    public SelfUserInfo() {
    }

    //以逗号拼接各部门的值，无部门时返回空串
    public String getDepartIds(){
        // Joins each department's getName() value with commas. Every name is prefixed with a comma
        // and substring(1) drops the first one, so departments named Sales and Support give
        // Sales,Support. A null name appends the text null, and a null or empty list gives an
        // empty string.
        if(departs == null || departs.size() == 0){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for(DepartInfo info : departs){
            builder.append(",");
            builder.append(info.getName());
        }
        return builder.substring(1);
    }

    @Override
    public String getDisplayName() {
        // Overrides the IndexBarItem method with the user's name, which is null if it was never
        // set.
        return name;
    }

    public String getImUid() {
        return imUid;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public int getId() {
        return id;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMail() {
        return mail;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getStarMark() {
        return starMark;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }

    public List<DepartInfo> getDeparts() {
        return departs;
    }

    public void setDeparts(List<DepartInfo> departs) {
        this.departs = departs;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Two SelfUserInfo objects with the same id are equal even if every other field differs;
        // null and objects of other types give false.
        if((obj instanceof SelfUserInfo) && ((SelfUserInfo)obj).id == this.id){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns id, so objects that are equal under equals also share a hash.
        return id;
    }

    @Override
    public String toString() {
        // Omits remark, roleId, orgId, enabled and the extra fields.
        return "SelfUserInfo{" +
                "id=" + id +
                ", userNo='" + userNo + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", mobile='" + mobile + '\'' +
                ", mail='" + mail + '\'' +
                ", status=" + status +
                ", isDelete='" + isDelete + '\'' +
                ", createTime='" + createTime + '\'' +
                ", smapOid='" + smapOid + '\'' +
                ", smapUid='" + smapUid + '\'' +
                ", userType=" + userType +
                ", outterMail='" + outterMail + '\'' +
                ", userLevel=" + userLevel +
                ", shortCode='" + shortCode + '\'' +
                ", imUid='" + imUid + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyLogo='" + companyLogo + '\'' +
                ", starMark='" + starMark + '\'' +
                ", userId=" + userId +
                ", departs=" + departs +
                ", isChecked=" + checked +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the rebuilt
     * object. Only fields declared in this class are read.
     */
    protected SelfUserInfo(Parcel in) {
        id = in.readInt();
        userNo = in.readString();
        username = in.readString();
        name = in.readString();
        avatar = in.readString();
        birthday = in.readString();
        sex = in.readInt();
        mobile = in.readString();
        mail = in.readString();
        status = in.readInt();
        isDelete = in.readString();
        createTime = in.readString();
        smapOid = in.readString();
        smapUid = in.readString();
        userType = in.readInt();
        outterMail = in.readString();
        userLevel = in.readInt();
        shortCode = in.readString();
        imUid = in.readString();
        companyCode = in.readString();
        companyName = in.readString();
        companyLogo = in.readString();
        starMark = in.readString();
        remark = in.readString();
        userId = in.readInt();
        roleId = in.readInt();
        orgId = in.readInt();
        // Booleans travel as single bytes; any nonzero byte reads as true.
        checked = in.readByte() != 0;
        enabled = in.readByte() != 0;
        extraFlag = in.readInt();
        extraText = in.readString();
        extraNum = in.readInt();
        extraName = in.readString();
        extraCode = in.readString();
        extraLevel = in.readInt();
        extraTag = in.readString();
        extraDesc = in.readString();
        extraCount = in.readInt();
        // Rebuilt with DepartInfo.CREATOR. A null list written by writeTypedList comes back as
        // null, not as an empty list.
        departs = in.createTypedArrayList(DepartInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userNo);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(birthday);
        dest.writeInt(sex);
        dest.writeString(mobile);
        dest.writeString(mail);
        dest.writeInt(status);
        dest.writeString(isDelete);
        dest.writeString(createTime);
        dest.writeString(smapOid);
        dest.writeString(smapUid);
        dest.writeInt(userType);
        dest.writeString(outterMail);
        dest.writeInt(userLevel);
        dest.writeString(shortCode);
        dest.writeString(imUid);
        dest.writeString(companyCode);
        dest.writeString(companyName);
        dest.writeString(companyLogo);
        dest.writeString(starMark);
        dest.writeString(remark);
        dest.writeInt(userId);
        dest.writeInt(roleId);
        dest.writeInt(orgId);
        // checked and enabled are written as 1 or 0 with writeByte.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(extraFlag);
        dest.writeString(extraText);
        dest.writeInt(extraNum);
        dest.writeString(extraName);
        dest.writeString(extraCode);
        dest.writeInt(extraLevel);
        dest.writeString(extraTag);
        dest.writeString(extraDesc);
        dest.writeInt(extraCount);
        dest.writeTypedList(departs);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<SelfUserInfo> CREATOR = new Creator<SelfUserInfo>() {
        @Override
        public SelfUserInfo createFromParcel(Parcel in) {
            return new SelfUserInfo(in);
        }

        @Override
        public SelfUserInfo[] newArray(int size) {
            return new SelfUserInfo[size];
        }
    };
}
