// Stand-in for the WildFireChat IM client SDK (not served by any registry): base of the notices the
// IM server puts into conversations (there is no server here, so none arrive). fromSelf tells
// whether this user caused the notice; formatNotification(Message) is the line shown for it, by
// default the text the notice's payload carried, and the digest is that line.
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;

public abstract class NotificationMessageContent extends MessageContent {
    public boolean fromSelf;
    private String text;

    public NotificationMessageContent() {
    }

    protected NotificationMessageContent(Parcel in) {
        super(in);
        fromSelf = in.readInt() != 0;
        text = in.readString();
    }

    public String formatNotification(Message message) {
        return text == null ? "" : text;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = text;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        text = payload.searchableContent;
    }

    @Override
    public String digest(Message message) {
        return formatNotification(message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(fromSelf ? 1 : 0);
        dest.writeString(text);
    }
}
