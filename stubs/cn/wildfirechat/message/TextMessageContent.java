// Stand-in for the WildFireChat IM client SDK (not served by any registry): a plain text message;
// getContent() is the text and getQuoteInfo() the quote it carries, if any (in the payload's binary
// content as the SDK writes it: {"quote": {"u": message uid, "i": user id, "n": display name,
// "d": digest}}).
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.QuoteInfo;

@ContentTag(type = 1, flag = PersistFlag.Persist_And_Count)
public class TextMessageContent extends MessageContent {
    private String text;
    private QuoteInfo quote;

    public TextMessageContent() {
    }

    public TextMessageContent(String text) {
        this.text = text;
    }

    public String getContent() {
        return text;
    }

    public QuoteInfo getQuoteInfo() {
        return quote;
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
        if (payload.binaryContent != null && payload.binaryContent.length > 0) {
            try {
                JSONObject q = new JSONObject(new String(payload.binaryContent, StandardCharsets.UTF_8)).optJSONObject("quote");
                if (q != null) {
                    quote = new QuoteInfo(q.optLong("u"), q.optString("n"), q.optString("d"));
                }
            } catch (JSONException e) {
                quote = null;
            }
        }
    }

    @Override
    public String digest(Message message) {
        return text == null ? "" : text;
    }

    protected TextMessageContent(Parcel in) {
        super(in);
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public static final Creator<TextMessageContent> CREATOR = new Creator<TextMessageContent>() {
        @Override
        public TextMessageContent createFromParcel(Parcel source) {
            return new TextMessageContent(source);
        }

        @Override
        public TextMessageContent[] newArray(int size) {
            return new TextMessageContent[size];
        }
    };
}
