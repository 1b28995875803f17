// Stand-in for the WildFireChat IM client SDK (not served by any registry): base class of every
// message content; subclasses override encode, decode and digest. getMessageContentType() is the
// type number and getPersistFlag() the persist flag from the class's @ContentTag annotation. f and
// g are the mention type and the mentioned user ids.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

public abstract class MessageContent implements Parcelable {
    public int f;
    public List<String> g;

    public MessageContent() {
    }

    protected MessageContent(Parcel in) {
        this.f = in.readInt();
        this.g = in.createStringArrayList();
    }

    public MessagePayload encode() {
        return basePayload();
    }

    public void decode(MessagePayload payload) {
        baseDecode(payload);
    }

    public String digest(Message message) {
        return "";
    }

    /** Type number from the class's tag; 0 when no class up the chain carries one. */
    public int getMessageContentType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            ContentTag tag = c.getAnnotation(ContentTag.class);
            if (tag != null) return tag.type();
        }
        return 0;
    }

    /** Persist flag from the class's tag; Persist when no class up the chain carries one. */
    public PersistFlag getPersistFlag() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            ContentTag tag = c.getAnnotation(ContentTag.class);
            if (tag != null) return tag.flag();
        }
        return PersistFlag.Persist;
    }

    MessagePayload basePayload() {
        MessagePayload payload = new MessagePayload();
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        if (this instanceof MediaMessageContent) {
            payload.remoteMediaUrl = ((MediaMessageContent) this).d;
        }
        return payload;
    }

    void baseDecode(MessagePayload payload) {
        f = payload.mentionedType;
        g = payload.mentionedTargets;
        if (this instanceof MediaMessageContent) {
            ((MediaMessageContent) this).d = payload.remoteMediaUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(f);
        dest.writeStringList(g == null ? new ArrayList<>() : g);
    }
}
