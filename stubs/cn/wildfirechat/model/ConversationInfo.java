// Stand-in for the WildFireChat IM client SDK (not served by any registry): a conversation entry of
// the conversation list: a the conversation, g silenced, h pinned to top (1).
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationInfo implements Parcelable {
    public Conversation a;
    public boolean g;
    public int h;

    public ConversationInfo() {
    }

    protected ConversationInfo(Parcel in) {
        a = in.readParcelable(Conversation.class.getClassLoader());
        g = in.readInt() != 0;
        h = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(a, flags);
        dest.writeInt(g ? 1 : 0);
        dest.writeInt(h);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel source) {
            return new ConversationInfo(source);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };
}
