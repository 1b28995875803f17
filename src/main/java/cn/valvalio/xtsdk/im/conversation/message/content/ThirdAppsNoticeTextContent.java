/*
 * Carries a text notice (content, text, description, author, publisher, app key, type and
 * timestamp) as chat message content. encode() writes it as a JSON string under short keys and
 * uses text as the push text, and decode() reads the same keys back. The Parcel constructor and
 * writeToParcel copy the fields in one fixed order that starts with timestamp and type. The
 * inherited f and g travel in the payload's mention fields, and digest() shows text, or a fixed
 * label when text is empty.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 1504, flag = PersistFlag.Persist_And_Count)
public class ThirdAppsNoticeTextContent extends MessageContent {

    private String content;
    private String publisherId;
    private int type;
    private String author;
    private String authorUser;
    private long timestamp;
    private String appKey;
    private String text;
    private String description;

    public ThirdAppsNoticeTextContent() {
    }

    /**
     * The read order (timestamp, type, then the strings) must stay identical to writeToParcel; it
     * differs from the field declaration order, so follow the write method, not the declarations.
     */
    protected ThirdAppsNoticeTextContent(Parcel in) {
        super(in);
        timestamp = in.readLong();
        type = in.readInt();
        content = in.readString();
        author = in.readString();
        authorUser = in.readString();
        publisherId = in.readString();
        appKey = in.readString();
        text = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(author);
        dest.writeString(authorUser);
        dest.writeString(publisherId);
        dest.writeString(appKey);
        dest.writeString(text);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<ThirdAppsNoticeTextContent> CREATOR = new Parcelable.Creator<ThirdAppsNoticeTextContent>() {
        @Override
        public ThirdAppsNoticeTextContent createFromParcel(Parcel in) {
            return new ThirdAppsNoticeTextContent(in);
        }

        @Override
        public ThirdAppsNoticeTextContent[] newArray(int size) {
            return new ThirdAppsNoticeTextContent[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getText() {
        return text;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("c", content);
            objWrite.put("e", type);
            objWrite.put("i", timestamp);
            objWrite.put("a", author);
            objWrite.put("au",authorUser);
            objWrite.put("pu", publisherId);
            objWrite.put("ak", appKey);
            objWrite.put("t",text);
            objWrite.put("d",description);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The text field becomes the push text, the same value digest() prefers.
        payload.pushContent = text;
        // The inherited f and g go into the payload's mention fields and are copied back at the
        // end of decode().
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);
                content = objRead.optString("c");
                // Missing keys give "" for strings and 0 for type and timestamp.
                type = objRead.optInt("e");
                timestamp = objRead.optLong("i");
                author = objRead.optString("a");
                authorUser = objRead.optString("au");
                // Unlike the other keys, "pu" and "ak" are read only when present, so a payload
                // without them keeps the current value: on a fresh instance appKey stays null
                // instead of becoming "" as optString would give.
                if (objRead.has("pu")) {
                    publisherId = objRead.optString("pu");
                }
                if (objRead.has("ak")) {
                    appKey = objRead.optString("ak");
                }
                text = objRead.optString("t");
                description = objRead.optString("d");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed label.
        return TextUtils.isEmpty(text) ? "[消息通知]" : text;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
