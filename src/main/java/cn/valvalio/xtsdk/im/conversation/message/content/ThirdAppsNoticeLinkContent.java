/*
 * Holds seven strings, a long notice id and an int error code. encode and decode map them to and
 * from short JSON keys and carry f and g beside the JSON in mentionedType and mentionedTargets.
 * writeToParcel and the Parcel constructor copy the nine fields in a fixed order that differs from
 * the JSON order.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message type 1506 is a notice link from a third-party app; its fields travel as JSON in
 * payload.content.
 */
@ContentTag(type = 1506, flag = PersistFlag.Persist_And_Count)
public class ThirdAppsNoticeLinkContent extends MessageContent {
    /**
     * put drops any key whose value is null, and optString in decode returns "" for it, so a null
     * string comes back empty.
     */
    private String title, description, picture, publisherUrl, author, authorUrl, appKey;
    /**
     * Stored under "i"; a missing "i" decodes as 0 through optLong.
     */
    private long noticeId;
    /**
     * Stored under "e"; a missing "e" decodes as 0 through optInt.
     */
    private int errorCode;

    public ThirdAppsNoticeLinkContent() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();

        try {
            // Keys: "pu" publisherUrl, "t" title, "d" description, "a" author, "au" authorUrl, "p"
            // picture, "e" errorCode, "i" noticeId, "ak" appKey; decode reads the same keys.
            JSONObject objWrite = new JSONObject();
            objWrite.put("pu", publisherUrl);
            objWrite.put("t", this.title);
            objWrite.put("d", this.description);
            objWrite.put("a", this.author);
            objWrite.put("au", this.authorUrl);
            objWrite.put("p", this.picture);
            objWrite.put("e", this.errorCode);
            objWrite.put("i", this.noticeId);
            objWrite.put("ak", this.appKey);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The title is also copied into payload.pushContent, giving a plain-text form of the notice.
        payload.pushContent = this.title;
        // f and g go into the payload's mention fields outside the JSON, and decode copies them
        // back from there.
        payload.mentionedType = this.f;
        payload.mentionedTargets = this.g;
        return payload;
    }

    /**
     * super.decode is not called; with a null payload.content, only f and g are updated.
     */
    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                // Malformed content throws here, before any field is assigned, so all notice
                // fields keep their earlier values.
                JSONObject objRead = new JSONObject(payload.content);
                this.publisherUrl = objRead.optString("pu");
                this.title = objRead.optString("t");
                this.description = objRead.optString("d");
                this.author = objRead.optString("a");
                this.authorUrl = objRead.optString("au");
                this.picture = objRead.optString("p");
                this.appKey = objRead.optString("ak");
                this.errorCode = objRead.optInt("e");
                this.noticeId = objRead.optLong("i");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.f = payload.mentionedType;
        this.g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        return "[消息通知]";
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order is noticeId, title, description, picture, author, authorUrl, publisherUrl, appKey,
     * errorCode. writeToParcel uses the same order, so a change to one must be made in both.
     */
    protected ThirdAppsNoticeLinkContent(Parcel source) {
        super(source);
        this.noticeId = source.readLong();
        this.title = source.readString();
        this.description = source.readString();
        this.picture = source.readString();
        this.author = source.readString();
        this.authorUrl = source.readString();
        this.publisherUrl = source.readString();
        this.appKey = source.readString();
        this.errorCode = source.readInt();
    }

    public void writeToParcel(Parcel destination, int flags) {
        super.writeToParcel(destination, flags);
        destination.writeLong(this.noticeId);
        destination.writeString(this.title);
        destination.writeString(this.description);
        destination.writeString(this.picture);
        destination.writeString(this.author);
        destination.writeString(this.authorUrl);
        destination.writeString(this.publisherUrl);
        destination.writeString(this.appKey);
        destination.writeInt(this.errorCode);
    }

    public static final Creator<ThirdAppsNoticeLinkContent> CREATOR = new Creator<ThirdAppsNoticeLinkContent>() {
        public ThirdAppsNoticeLinkContent createFromParcel(Parcel source) {
            return new ThirdAppsNoticeLinkContent(source);
        }

        public ThirdAppsNoticeLinkContent[] newArray(int size) {
            return new ThirdAppsNoticeLinkContent[size];
        }
    };
}
