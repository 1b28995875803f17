// Stand-in for the WildFireChat IM client SDK (not served by any registry): the notice left in place
// of a recalled message; getOriginalContentType() is the recalled content's type number,
// getOriginalSearchableContent() its text.
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 80, flag = PersistFlag.Persist)
public class RecallMessageContent extends NotificationMessageContent {
    private String operatorId;
    private int originalContentType;
    private String originalSearchableContent;

    public RecallMessageContent() {
    }

    public int getOriginalContentType() {
        return originalContentType;
    }

    public String getOriginalSearchableContent() {
        return originalSearchableContent;
    }

    @Override
    public String formatNotification(Message message) {
        return (fromSelf ? "你" : operatorId) + "撤回了一条消息";
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.pushContent = operatorId;
        payload.searchableContent = originalSearchableContent;
        payload.content = String.valueOf(originalContentType);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        operatorId = payload.pushContent;
        originalSearchableContent = payload.searchableContent;
        try {
            originalContentType = payload.content == null ? 0 : Integer.parseInt(payload.content);
        } catch (NumberFormatException ex) {
            originalContentType = 0;
        }
    }

    protected RecallMessageContent(Parcel in) {
        super(in);
        operatorId = in.readString();
        originalContentType = in.readInt();
        originalSearchableContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(operatorId);
        dest.writeInt(originalContentType);
        dest.writeString(originalSearchableContent);
    }

    public static final Creator<RecallMessageContent> CREATOR = new Creator<RecallMessageContent>() {
        @Override
        public RecallMessageContent createFromParcel(Parcel source) {
            return new RecallMessageContent(source);
        }

        @Override
        public RecallMessageContent[] newArray(int size) {
            return new RecallMessageContent[size];
        }
    };
}
