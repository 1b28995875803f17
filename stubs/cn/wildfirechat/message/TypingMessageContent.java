// Stand-in for the WildFireChat IM client SDK (not served by any registry): the "is typing" signal;
// it is never stored.
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 91, flag = PersistFlag.Transparent)
public class TypingMessageContent extends MessageContent {
    public TypingMessageContent() {
    }

    protected TypingMessageContent(Parcel in) {
        super(in);
    }

    @Override
    public String digest(Message message) {
        return "";
    }

    public static final Creator<TypingMessageContent> CREATOR = new Creator<TypingMessageContent>() {
        @Override
        public TypingMessageContent createFromParcel(Parcel source) {
            return new TypingMessageContent(source);
        }

        @Override
        public TypingMessageContent[] newArray(int size) {
            return new TypingMessageContent[size];
        }
    };
}
