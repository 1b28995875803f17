/*
 * Represents one contact row for an index-bar list and carries it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together. A presence byte goes ahead of the nullable groupId, and each
 * boolean takes one byte. getIndexTag picks the index letter from sortKey, and getDisplayName
 * falls back to the base item's name.
 */
package cn.valvalio.xtsdk.core.org;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;

import java.util.List;

public class ContactUIData extends IndexBarItem implements Parcelable {

  public int level;

  public Integer groupId;
  // 以下是用户信息
  public String code;
  public String title;
  public String email;
  public String phone;
  public String mobile;
  public String position;
  public String department;
  public String avatar;
  public List<DepartInfo> departments;
  public String displayName;
  public boolean selectable = true; // 缺省可选
  public String sortKey;
  public boolean online;
  public boolean checkable = true; // 默认可勾选
  public int rank;

  public ContactUIData() {

  }

  /**
   * Sets only the five given fields. selectable and checkable keep their true defaults, and the
   * rest stay null or zero.
   */
  public ContactUIData(String code, String title, String phone, String sortKey, int rank) {
    this.code = code;
    this.title = title;
    this.phone = phone;
    this.sortKey = sortKey;
    this.rank = rank;
  }

  /**
   * Reading order must match writeToParcel field for field; a mismatch shifts every later value.
   */
  protected ContactUIData(Parcel in) {
    level = in.readInt();
    // A zero flag byte means groupId was null and no int follows.
    if (in.readByte() == 0) {
      groupId = null;
    } else {
      groupId = in.readInt();
    }
    code = in.readString();
    title = in.readString();
    email = in.readString();
    phone = in.readString();
    mobile = in.readString();
    position = in.readString();
    department = in.readString();
    avatar = in.readString();
    // Rebuilds the list with DepartInfo.CREATOR; a null list written by writeTypedList is read
    // back as null.
    departments = in.createTypedArrayList(DepartInfo.CREATOR);
    displayName = in.readString();
    // Booleans travel as one byte each, with nonzero meaning true.
    selectable = in.readByte() != 0;
    sortKey = in.readString();
    online = in.readByte() != 0;
    checkable = in.readByte() != 0;
    rank = in.readInt();

  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(level);
    // Writes a presence byte so the reader can restore null instead of a default 0.
    if (groupId == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(groupId);
    }
    dest.writeString(code);
    dest.writeString(title);
    dest.writeString(email);
    dest.writeString(phone);
    dest.writeString(mobile);
    dest.writeString(position);
    dest.writeString(department);
    dest.writeString(avatar);
    dest.writeTypedList(departments);
    dest.writeString(displayName);
    dest.writeByte((byte) (selectable?1:0));
    dest.writeString(sortKey);
    dest.writeByte((byte) (online?1:0));
    dest.writeByte((byte) (checkable?1:0));
    dest.writeInt(rank);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Puts a comma before each name and then drops the first character. For example, names A and B
   * give ",A,B" and then "A,B". A null or empty list gives an empty string, and a null name shows
   * up as "null".
   */
  public String getDepartNames() {
    if (departments == null || departments.size() == 0) {
      return "";
    }
    final StringBuilder builder = new StringBuilder();
    for (DepartInfo departInfo : departments) {
      builder.append(",");
      builder.append(departInfo.getName());
    }
    return builder.substring(1);
  }

  public static final Creator<ContactUIData> CREATOR = new Creator<ContactUIData>() {
    @Override
    public ContactUIData createFromParcel(Parcel in) {
      return new ContactUIData(in);
    }

    @Override
    public ContactUIData[] newArray(int size) {
      return new ContactUIData[size];
    }
  };

  @Override
  public String getIndexTag() {
    // Contacts with no sortKey are grouped under "#".
    return TextUtils.isEmpty(sortKey) ? "#" : sortKey;
  }


  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public Integer getGroupId() {
    return groupId;
  }

  public void setGroupId(Integer groupId) {
    this.groupId = groupId;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  @Override
  public boolean isSelectable() {
    return selectable;
  }

  @Override
  public String getDisplayName() {
    // A null or empty displayName falls back to the IndexBarItem name.
    return TextUtils.isEmpty(displayName) ? super.getDisplayName() : displayName;
  }

  public String getTitle() {
    return title;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPhone() {
    return phone;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setDepartments(List<DepartInfo> departments) {
    this.departments = departments;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  public boolean isCheckable() {
    return checkable;
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  public int getRank() {
    return rank;
  }
}
