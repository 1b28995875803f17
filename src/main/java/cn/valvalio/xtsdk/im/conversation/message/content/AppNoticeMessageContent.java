/*
 * Carries an app notice as IM message content registered under type 20000. encode() copies the six
 * notice fields into an AppNoticeBody and serializes it with Gson into payload.content. decode()
 * reads that JSON back through JsonUtils.fromJson5, so both sides depend on AppNoticeBody's
 * single-letter keys. A separate path copies the same fields through a Parcel, where writeToParcel
 * and the Parcel constructor must keep one order. The same "[通知]" title-or-content text feeds both
 * searchableContent and digest().
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.core.ContentTag;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

@ContentTag(type = 20000, flag = PersistFlag.Persist_And_Count)
public class AppNoticeMessageContent extends MessageContent {

    /**
     * These fields live on the outer object and go into AppNoticeBody only during encode(). b(),
     * c(), d() and e() return type, title, content and url, while sender and timestamp have no
     * getter here.
     */
    private int type;
    private String sender;
    private long timestamp;
    private String title;
    private String content;
    private String url;

    public AppNoticeMessageContent() {
    }


    /**
     * Builds the payload sent for this notice. The notice fields travel as JSON in payload.content, with
     * the single-letter keys set by AppNoticeBody.
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        if (TextUtils.isEmpty(title)) {
            // Example: an empty title with content "Server restart" gives "[通知]Server restart". A
            // null content becomes "[通知]null" through string concatenation.
            payload.searchableContent = "[通知]" + content;
        } else {
            payload.searchableContent = "[通知]" + title;
        }

        // A fresh body is built on each call, so the JSON always reflects the current field
        // values. Gson leaves out null fields by default, so a null title produces no key d.
        AppNoticeBody body = new AppNoticeBody(type, sender, timestamp, title, content, url);
        payload.content = new Gson().toJson(body);
        // Mention data is copied from f and g on every encode, and decode() copies it back from
        // the payload, so the two methods stay symmetric.
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    /**
     * Reverses encode(): every field is reset from the JSON in payload.content. The lines below assume
     * fromJson5 returns a body object.
     */
    @Override
    public void decode(MessagePayload payload) {
        AppNoticeBody body = JsonUtils.fromJson5(payload.content, AppNoticeBody.class);
        type = body.getType();
        sender = body.getSender();
        timestamp = body.getTimestamp();
        title = body.getTitle();
        content = body.getContent();
        url = body.getUrl();

        // Mention data comes from the payload fields themselves, not from the JSON body.
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    /**
     * Uses the same title-or-content rule as the payload text in encode(), so the digest and the stored
     * text always match.
     */
    @Override
    public String digest(Message message) {
        if (TextUtils.isEmpty(title)) {
            return "[通知]" + content;
        } else {
            return "[通知]" + title;
        }
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AppNoticeMessageContent> CREATOR = new Parcelable.Creator<AppNoticeMessageContent>() {
        @Override
        public AppNoticeMessageContent createFromParcel(Parcel source) {
            return new AppNoticeMessageContent(source);
        }

        @Override
        public AppNoticeMessageContent[] newArray(int size) {
            return new AppNoticeMessageContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, then the six fields in exactly the order the Parcel
        // constructor reads them. Reordering either side would shift every later value.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeString(this.sender);
        dest.writeLong(this.timestamp);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
    }


    protected AppNoticeMessageContent(Parcel in) {
        // super(in) must consume the superclass data before this class's fields are read.
        super(in);
        this.type = in.readInt();
        this.sender = in.readString();
        this.timestamp = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
    }

    /**
     * Returns type as last set by decode() or the Parcel constructor. A fresh object returns 0.
     */
    public int b() {
        return type;
    }

    public String c() {
        return title;
    }

    public String d() {
        return content;
    }

    public String e() {
        return url;
    }

    // JSON body of the notice; the serialized keys are single letters
    private static class AppNoticeBody {

        /**
         * 消息类型
         */
        @SerializedName("a")
        private int type;
        /**
         * 发送者
         */
        @SerializedName("b")
        private String sender;
        /**
         * 时间戳
         */
        @SerializedName("c")
        private long timestamp;
        /**
         * 标题，可为空
         */
        @SerializedName("d")
        private String title;
        /**
         * 通知内容
         */
        @SerializedName("e")
        private String content;
        /**
         * URL
         */
        @SerializedName("f")
        private String url;

        /**
         * A no-argument constructor lets a reflection-based JSON reader such as Gson create the
         * body before filling its fields.
         */
        public AppNoticeBody() {
        }

        /**
         * Used by encode() to copy the outer fields one to one into the serialized form.
         */
        public AppNoticeBody(int type, String sender, long timestamp, String title, String content, String url) {
            this.type = type;
            this.sender = sender;
            this.timestamp = timestamp;
            this.title = title;
            this.content = content;
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public String getSender() {
            return sender;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }

}
