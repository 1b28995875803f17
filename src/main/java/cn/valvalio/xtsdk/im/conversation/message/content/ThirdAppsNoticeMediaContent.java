/*
 * Carries a notice made of publisher, title, description, picture, author, app key, integer type
 * and timestamp as chat message content. encode() packs the fields into a JSON string in the
 * payload, and decode() reads them back by the same short keys. The Parcel constructor and
 * writeToParcel move the same fields between processes in one fixed order after the superclass
 * part. Both encode() and decode() also carry the inherited f and g through the payload's mention
 * fields, and digest() is a constant label.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 1505, flag = PersistFlag.Persist_And_Count)
public class ThirdAppsNoticeMediaContent extends MessageContent {

    private String publisherId;
    private String title;
    private String description;
    private String picture;
    private int type;
    private String author;
    private String authorUser;
    private String appKey;
    private long timestamp;

    public ThirdAppsNoticeMediaContent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass part;
     * reordering either side shifts every later value, e.g. type would then be read from a slot
     * that holds a string.
     */
    protected ThirdAppsNoticeMediaContent(Parcel in) {
        super(in);
        publisherId = in.readString();
        title = in.readString();
        description = in.readString();
        picture = in.readString();
        type = in.readInt();
        author = in.readString();
        authorUser = in.readString();
        appKey = in.readString();
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, matching super(in) at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(publisherId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(picture);
        dest.writeInt(type);
        dest.writeString(author);
        dest.writeString(authorUser);
        dest.writeString(appKey);
        dest.writeLong(timestamp);
    }

    public static final Parcelable.Creator<ThirdAppsNoticeMediaContent> CREATOR = new Parcelable.Creator<ThirdAppsNoticeMediaContent>() {
        @Override
        public ThirdAppsNoticeMediaContent createFromParcel(Parcel in) {
            return new ThirdAppsNoticeMediaContent(in);
        }

        @Override
        public ThirdAppsNoticeMediaContent[] newArray(int size) {
            return new ThirdAppsNoticeMediaContent[size];
        }
    };

    public String getPublisherId() {
        return publisherId;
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

    public String getAppKey() {
        return appKey;
    }

    @Override
    public MessagePayload encode() {
        // Fields are packed into a JSON string under short keys; the keys here must match those
        // read in decode(MessagePayload).
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("pu", publisherId);
            objWrite.put("t", title);
            objWrite.put("d", description);
            objWrite.put("a", author);
            objWrite.put("au", authorUser);
            objWrite.put("p", picture);
            objWrite.put("e",type);
            objWrite.put("i",timestamp);
            objWrite.put("ak",appKey);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The title doubles as the payload's push text, so a null title leaves pushContent null.
        payload.pushContent = title;
        // The inherited f and g are copied into the payload's mention fields so that decode() can
        // restore them.
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            // A null content leaves every field unchanged, but f and g below are still copied from
            // the payload.
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);
                // optString, optInt and optLong return "" or 0 for a missing key, so a payload
                // lacking "p" yields an empty picture rather than null.
                publisherId = objRead.optString("pu");
                title = objRead.optString("t");
                description = objRead.optString("d");
                author = objRead.optString("a");
                authorUser = objRead.optString("au");
                picture = objRead.optString("p");
                appKey = objRead.optString("ak");
                type = objRead.optInt("e");
                timestamp = objRead.optLong("i");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        // The digest is a fixed bracketed label, whatever the fields hold.
        return "[消息通知]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
