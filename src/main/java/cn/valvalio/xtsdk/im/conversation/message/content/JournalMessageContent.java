/*
 * Defines a chat message content, registered under type 1003 with the Persist_And_Count flag, that
 * carries a title, a body text, an id and a badge count. It travels in two forms. encode and
 * decode turn it into a JSON string in payload.content using the short keys t, c, i and b. The
 * Parcel constructor and writeToParcel must read and write the same five values in the same order.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.util.Log;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName JournalMessageContent
 * @Description 日志消息
 **/
@ContentTag(type = 1003,flag = PersistFlag.Persist_And_Count)
public class JournalMessageContent extends MessageContent {
    public JournalMessageContent() {
    }
    private final String logTag = "JournalMessageContent";
    /**
     * This value is parceled but never put in the JSON, so it survives a parcel round trip and is
     * lost through encode and decode.
     */
    private String digestText;
    /**
     * This non-empty default is what encode sends under "c" for an instance built with the no-arg
     * constructor until decode replaces it.
     */
    private String  contentInfo = "1完成啊实打实大师啊实打实 2.完成啊实打实大大说  3 完成撒打算发发顺丰  4完成xxxxxxxxx";
    private String contentTitle ="";
    private String contentId="";
    private int badgeCount = 0;

    /**
     * The read order must match writeToParcel exactly (digestText, contentTitle, contentInfo,
     * contentId, badgeCount), or every later value shifts into the wrong field.
     */
    protected JournalMessageContent(Parcel in) {
        super(in);
        this.digestText = in.readString();
        this.contentTitle = in.readString();
        this.contentInfo = in.readString();
        this.contentId = in.readString();
        this.badgeCount = in.readInt();
    }

    @Override
    public MessagePayload encode() {
        // The JSON body goes into payload.content; mentionedType and mentionedTargets are copied from the base fields f and g so
        // they survive the round trip.
        MessagePayload payload = super.encode();
        try {
            JSONObject object = new JSONObject();
            // A null String field makes JSONObject.put drop that key, and decode's optString then
            // returns "" for it rather than null.
            object.put("t",contentTitle);
            object.put("c",contentInfo);
            object.put("i",contentId);
            object.put("b",badgeCount);
            payload.content = object.toString();
        } catch (JSONException e) {
            // If this fails, payload.content keeps whatever super.encode left there, and the
            // mention fields below are still set.
            e.printStackTrace();
        }
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        Log.i(logTag, "decode: contentInfo  "+contentInfo);
        Log.i(logTag, "decode: contentTitle  "+contentTitle);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            // A null content skips parsing but still falls through to copy mentionedType and
            // mentionedTargets.
            if (payload.content != null){
                JSONObject jsonObject = new JSONObject(payload.content);
                contentTitle = jsonObject.optString("t");
                contentInfo = jsonObject.optString("c");
                contentId = jsonObject.optString("i");
                // optInt gives 0 when "b" is missing or not numeric.
                badgeCount = jsonObject.optInt("b");
                Log.i(logTag, "decode: jsonObject  "+jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        // Because digestText is never set from the JSON, a decoded message always shows the fixed
        // tag here.
        return digestText != null ? digestText : "[日志]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(digestText);
        dest.writeString(contentTitle);
        dest.writeString(contentInfo);
        dest.writeString(contentId);
        dest.writeInt(badgeCount);
    }

    public static final Creator<JournalMessageContent> CREATOR = new Creator<JournalMessageContent>() {
        @Override
        public JournalMessageContent createFromParcel(Parcel source) {
            return new JournalMessageContent(source);
        }

        @Override
        public JournalMessageContent[] newArray(int size) {
            return new JournalMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
