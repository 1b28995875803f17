// Stand-in for the WildFireChat IM client SDK (not served by any registry): a group as the IM client
// keeps it. Shrunk fields: a id, b name, c portrait url, d owner id, f member count, l private chat
// forbidden (1), g the app's extra JSON; real names target, name, owner and extra are filled
// alongside a, b, d and g.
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
    public String c;
    public String d;
    public String owner;
    public String extra;
    public String g;
    public int f;
    public int l;

    public GroupInfo() {
    }

    protected GroupInfo(Parcel in) {
        a = target = in.readString();
        b = name = in.readString();
        c = in.readString();
        d = owner = in.readString();
        extra = g = in.readString();
        f = in.readInt();
        l = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a != null ? a : target);
        dest.writeString(b != null ? b : name);
        dest.writeString(c);
        dest.writeString(d != null ? d : owner);
        dest.writeString(g != null ? g : extra);
        dest.writeInt(f);
        dest.writeInt(l);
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
