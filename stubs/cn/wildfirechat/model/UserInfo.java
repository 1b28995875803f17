// Stand-in for the WildFireChat IM client SDK (not served by any registry): a user as the IM client
// knows it. Shrunk fields: a id, b name, c display name, d alias in a group, f portrait url,
// h mobile, i email, m extra JSON, q a display kind the app sets itself; real names uid and name
// are filled alongside a and b by ChatManager.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String a;
    public String uid;
    public String b;
    public String name;
    public String c;
    public String d;
    public String f;
    public String h;
    public String i;
    public String m;
    public int q;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        a = uid = in.readString();
        b = name = in.readString();
        c = in.readString();
        d = in.readString();
        f = in.readString();
        h = in.readString();
        i = in.readString();
        m = in.readString();
        q = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a != null ? a : uid);
        dest.writeString(b != null ? b : name);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(f);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeString(m);
        dest.writeInt(q);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
