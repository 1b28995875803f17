/*
 * Describes one group, read by the Simple framework from an XML element named grpup and also
 * passed between Android components as a Parcelable. The parcel carries uri, name, the admin flag,
 * member count, flag, type, info version, conversation id and the local isCheck flag, in one fixed
 * order shared by writeToParcel and the Parcel constructor.
 */
package com.privatia.imsdk.data.group;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "grpup", strict = false)
public class GroupBean implements Parcelable {

    @Element(name = "uri", required = false)
    public String uri;
    @Element(name = "name", required = false)
    public String name;
    @Element(name = "isAdmin", required = false)
    public boolean isAdmin;
    @Element(name = "memberCount", required = false)
    public Integer memberCount;
    @Element(name = "flag", required = false)
    public String flag;
    @Element(name = "groupType", required = false)
    public String groupType;
    @Element(name = "currentInfoVersion", required = false)
    public int currentInfoVersion;
    @Element(name = "members", required = false)
    public MembersBean members;
    @Element(name = "conversationId", required = false)
    public String conversationId;

    /**
     * Has no XML annotation, so Simple neither reads nor writes it; it is local selection state
     * that still crosses the parcel.
     */
    public boolean isCheck = false;

    /**
     * Also unannotated and not written to the parcel, so a copy rebuilt from a Parcel has initials
     * null, as it has members.
     */
    public String initials;

    public GroupBean() {
    }

    protected GroupBean(Parcel in) {
        uri = in.readString();
        name = in.readString();
        isAdmin = in.readByte() != 0;
        // Example: a null count was written as a single 0 byte, so this reads 0 and stores null; a
        // count of 5 was written as 1 and then 5, so this reads 5.
        memberCount = in.readByte() != 0 ? in.readInt() : null;
        flag = in.readString();
        groupType = in.readString();
        currentInfoVersion = in.readInt();
        conversationId = in.readString();
        isCheck = in.readByte() != 0;
    }

    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(name);
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        // memberCount follows a presence byte, so a missing value stays null.
        dest.writeByte((byte) (memberCount != null ? 1 : 0));
        if (memberCount != null) {
            dest.writeInt(memberCount);
        }
        dest.writeString(flag);
        dest.writeString(groupType);
        dest.writeInt(currentInfoVersion);
        dest.writeString(conversationId);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }
}
