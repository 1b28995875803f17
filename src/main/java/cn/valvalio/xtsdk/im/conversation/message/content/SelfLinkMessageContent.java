/*
 * Carries a link card with seven fields. encode writes them as short-keyed JSON and decode reads
 * them back, while writeToParcel and the Parcel constructor copy the same fields when the object
 * is passed between Android components.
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
 * Message type 1701 is a link card whose fields travel as JSON in payload.content.
 */
@ContentTag(type = 1701, flag = PersistFlag.Persist_And_Count)
public class SelfLinkMessageContent extends MessageContent {

    /**
     * Written only by decode and the Parcel constructor, so a newly built object encodes it as 0.
     */
    private int type;
    /**
     * JSONObject.put drops a key whose value is null, and optString in decode turns a missing key
     * into "", so a null field comes back as an empty string.
     */
    private String title, description, imageUrl, url, appName, appLink;

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppLink() {
        return this.appLink;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public SelfLinkMessageContent() {
    }

    /**
     * Reads type, title, description, appName, appLink, imageUrl and url in exactly the order
     * writeToParcel writes them; reordering one side alone shifts every later value.
     */
    protected SelfLinkMessageContent(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.appName = in.readString();
        this.appLink = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.appName);
        dest.writeString(this.appLink);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<SelfLinkMessageContent> CREATOR = new Creator<SelfLinkMessageContent>() {
        public SelfLinkMessageContent createFromParcel(Parcel source) {
            return new SelfLinkMessageContent(source);
        }

        public SelfLinkMessageContent[] newArray(int size) {
            return new SelfLinkMessageContent[size];
        }
    };

    @Override
    public MessagePayload encode() {
        // JSON keys: "tp" type, "t" title, "d" description, "iu" imageUrl, "u" url, "an" appName,
        // "al" appLink; decode must read the same keys.
        MessagePayload payload = super.encode();

        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("tp", this.type);
            objWrite.put("t", this.title);
            objWrite.put("d", this.description);
            objWrite.put("iu", this.imageUrl);
            objWrite.put("u", this.url);
            objWrite.put("an", this.appName);
            objWrite.put("al", this.appLink);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // payload.pushContent takes the title, so the card has a text form as well.
        payload.pushContent = this.title;
        // f and g are copied to and from payload.mentionedType and payload.mentionedTargets, so they survive a round trip
        // alongside the JSON.
        payload.mentionedType = this.f;
        payload.mentionedTargets = this.g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);
                this.type = objRead.optInt("tp");
                this.title = objRead.optString("t");
                this.description = objRead.optString("d");
                this.imageUrl = objRead.optString("iu");
                this.url = objRead.optString("u");
                this.appName = objRead.optString("an");
                this.appLink = objRead.optString("al");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.f = payload.mentionedType;
        this.g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        return "[链接]";
    }

}
