// Stand-in for the WildFireChat IM client SDK (not served by any registry): a conversation entry of
// the conversation list: conversation, isSilent (silenced), top (pinned to top: 1).
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationInfo implements Parcelable {
    public Conversation conversation;
    public boolean isSilent;
    public int top;

    public ConversationInfo() {
    }

    protected ConversationInfo(Parcel in) {
        conversation = in.readParcelable(Conversation.class.getClassLoader());
        isSilent = in.readInt() != 0;
        top = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conversation, flags);
        dest.writeInt(isSilent ? 1 : 0);
        dest.writeInt(top);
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
