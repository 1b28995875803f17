/*
 * Carries a card message, content type 1001, with a title, body, image URL, and author name, image
 * and scheme. encode() and decode() map these six fields to JSON keys a to f in payload.content. A
 * Parcel round trip also copies the separate digest field. digest(Message) prefers that field and
 * falls back to the title. Every field except digest starts with a non-empty default, so an object
 * that is never decoded still has content.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.core.ContentTag;

import org.json.JSONException;
import org.json.JSONObject;

@ContentTag(type = 1001, flag = PersistFlag.Persist_And_Count)
public class CardMessageContent extends MessageContent {

    private final String tag = "CardMessageContent";

    /**
     * Digest is never written to the JSON or read from it, only carried through a Parcel, so it is
     * null after encode()/decode(MessagePayload) unless set some other way.
     */
    private String digest;
    /**
     * These defaults last only until decode() or the Parcel constructor runs. decode() overwrites
     * all six fields and gives "" for any missing key.
     */
    private String title = "现在还有没有用二战装备的国家？";
    private String body = " 今年三月中旬 三哥派了150人跑去印度毛共地盘上“剿匪” 结果被毛共反剿匪 因为毛共这边出动了250人打伏击....";
    private String imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1589830362271&di=5e300f7f2806c7d8f4e5791e776ad9b5&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fpic%2Ff%2Fe9%2Feafa714008.jpg";
    private String authorName = "DemoUser-author-name";
    private String authorImage = "DemoUser-author-image";
    private String authorScheme = "DemoUser-author-urlScheme";


    public CardMessageContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the superclass data, reads digest first and then the six fields, in the order
     * writeToParcel writes them.
     */
    protected CardMessageContent(Parcel in) {
        super(in);
        digest = in.readString();
        title = in.readString();
        body = in.readString();
        imageUrl = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        authorScheme = in.readString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject jsonObject = new JSONObject();
            // The keys a to f must match those read in decode(). A null value drops its key, which
            // decode() then turns into "".
            jsonObject.put("a", title);
            jsonObject.put("b", body);
            jsonObject.put("c", imageUrl);
            jsonObject.put("d", authorName);
            jsonObject.put("e", authorImage);
            jsonObject.put("f", authorScheme);

            payload.content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            // When payload.content is null, the defaults or earlier values stay in place.
            if (payload.content != null) {
                JSONObject jsonObject = new JSONObject(payload.content);
                this.title = jsonObject.optString("a");
                this.body = jsonObject.optString("b");
                this.imageUrl = jsonObject.optString("c");
                this.authorName = jsonObject.optString("d");
                this.authorImage = jsonObject.optString("e");
                this.authorScheme = jsonObject.optString("f");

                // Each decode writes the raw JSON, the body and the title to the info log under
                // tag.
                Log.i(tag, "decode: jsonObject  " + jsonObject.toString());
                Log.i(tag, "decode: contentCard  " + body);
                Log.i(tag, "decode: contentTitle  " + title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    /**
     * Returns digest when set, otherwise the title.
     */
    @Override
    public String digest(Message message) {
        // Example: after decode() the digest field is still null, so a card titled "News" returns
        // "News". A digest restored from a Parcel takes priority over the title.
        return digest != null ? digest : title;
    }


    public static final Parcelable.Creator<CardMessageContent> CREATOR = new Parcelable.Creator<CardMessageContent>() {
        @Override
        public CardMessageContent createFromParcel(Parcel source) {
            return new CardMessageContent(source);
        }

        @Override
        public CardMessageContent[] newArray(int size) {
            return new CardMessageContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // digest is written right after the superclass data, so the Parcel constructor must read
        // it first as well.
        dest.writeString(digest);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(imageUrl);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(authorScheme);
    }
}
