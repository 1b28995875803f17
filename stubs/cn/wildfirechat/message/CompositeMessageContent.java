// Stand-in for the WildFireChat IM client SDK (not served by any registry): a forwarded chat record;
// getTitle() is its title and getMessages() the messages it holds.
package cn.wildfirechat.message;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 11, flag = PersistFlag.Persist_And_Count)
public class CompositeMessageContent extends MessageContent {
    private String title;
    private List<Message> messages = new ArrayList<>();

    public CompositeMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Only the title goes into the payload, so a decoded record holds no messages, while the SDK's
     * class also encodes the held messages into the payload.
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        title = payload.searchableContent;
    }

    @Override
    public String digest(Message message) {
        return "[聊天记录]";
    }

    protected CompositeMessageContent(Parcel in) {
        super(in);
        title = in.readString();
        messages = in.createTypedArrayList(Message.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeTypedList(messages);
    }

    public static final Creator<CompositeMessageContent> CREATOR = new Creator<CompositeMessageContent>() {
        @Override
        public CompositeMessageContent createFromParcel(Parcel source) {
            return new CompositeMessageContent(source);
        }

        @Override
        public CompositeMessageContent[] newArray(int size) {
            return new CompositeMessageContent[size];
        }
    };
}
