// Stand-in for the WildFireChat IM client SDK (not served by any registry): a group as the IM client
// keeps it: portrait (url), memberCount, privateChat (1: forbidden). Shrunk fields: a id, b name,
// d owner id, g the app's extra JSON; real names target, name, owner and extra are filled alongside
// a, b, d and g.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfo implements Parcelable {
    public enum GroupType {
        Normal,
        Free,
        Restricted,
        Organization
    }

    public String a;
    public String target;
    public String b;
    public String name;
    public String portrait;
    public String d;
    public String owner;
    public String extra;
    public String g;
    public int memberCount;
    public int privateChat;

    public GroupInfo() {
    }

    protected GroupInfo(Parcel in) {
        a = target = in.readString();
        b = name = in.readString();
        portrait = in.readString();
        d = owner = in.readString();
        extra = g = in.readString();
        memberCount = in.readInt();
        privateChat = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a != null ? a : target);
        dest.writeString(b != null ? b : name);
        dest.writeString(portrait);
        dest.writeString(d != null ? d : owner);
        dest.writeString(g != null ? g : extra);
        dest.writeInt(memberCount);
        dest.writeInt(privateChat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
