// Stand-in for the WildFireChat IM client SDK (not served by any registry): a user as the IM client
// knows it: displayName, groupAlias (alias in a group), portrait (url), mobile, email, extra (JSON).
// Shrunk fields: a id, b name, q a display kind the app sets itself; real names uid and name are
// filled alongside a and b by ChatManager.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String a;
    public String uid;
    public String b;
    public String name;
    public String displayName;
    public String groupAlias;
    public String portrait;
    public String mobile;
    public String email;
    public String extra;
    public int q;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        a = uid = in.readString();
        b = name = in.readString();
        displayName = in.readString();
        groupAlias = in.readString();
        portrait = in.readString();
        mobile = in.readString();
        email = in.readString();
        extra = in.readString();
        q = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a != null ? a : uid);
        dest.writeString(b != null ? b : name);
        dest.writeString(displayName);
        dest.writeString(groupAlias);
        dest.writeString(portrait);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(extra);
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
