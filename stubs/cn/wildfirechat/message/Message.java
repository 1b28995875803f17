// Stand-in for the WildFireChat IM client SDK (not served by any registry): one message. The app
// reads its fields under two spellings, the shrunk one (a id, b conversation, c sender, e content,
// f direction, g status, i server time) and the real one (messageId, conversation, sender, content,
// direction, status, serverTime); ChatManager fills both whenever a message passes through it.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

public class Message implements Parcelable {
    public long a;
    public long messageId;
    public Conversation b;
    public Conversation conversation;
    public String c;
    public String sender;
    public MessageContent e;
    public MessageContent content;
    public MessageDirection f;
    public MessageDirection direction;
    public MessageStatus g;
    public MessageStatus status;
    public long i;
    public long serverTime;

    public Message() {
    }

    /** The content's digest of this message, "" without content. */
    public String digest() {
        MessageContent body = e != null ? e : content;
        return body == null ? "" : body.digest(this);
    }

    protected Message(Parcel in) {
        a = messageId = in.readLong();
        b = conversation = in.readParcelable(Conversation.class.getClassLoader());
        c = sender = in.readString();
        e = content = in.readParcelable(MessageContent.class.getClassLoader());
        int dir = in.readInt();
        f = direction = dir < 0 ? null : MessageDirection.values()[dir];
        int st = in.readInt();
        g = status = st < 0 ? null : MessageStatus.values()[st];
        i = serverTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MessageDirection dir = f != null ? f : direction;
        MessageStatus st = g != null ? g : status;
        dest.writeLong(a != 0 ? a : messageId);
        dest.writeParcelable(b != null ? b : conversation, flags);
        dest.writeString(c != null ? c : sender);
        dest.writeParcelable(e != null ? e : content, flags);
        dest.writeInt(dir == null ? -1 : dir.ordinal());
        dest.writeInt(st == null ? -1 : st.ordinal());
        dest.writeLong(i != 0 ? i : serverTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
