/*
 * Carries a shared image as message content type 1501: width, height, thumbnail and picture URLs,
 * and an author name and link. encode() writes these under short keys into a JSON object in
 * payload.content, and decode() reads them back. writeToParcel and the Parcel constructor copy the
 * same six fields in a fixed order. Only the thumbnail URL is exposed, through b().
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.core.ContentTag;

import org.json.JSONException;
import org.json.JSONObject;

@ContentTag(type = 1501, flag = PersistFlag.Persist_And_Count)
public class AppsImageContent extends MessageContent {
    private int width;
    private int height;
    private String thumbUrl;
    private String picUrl;
    private String author;
    private String authorUrl;

    /**
     * Returns the thumbnail URL as stored. After decode(), a missing key gives "" rather than
     * null.
     */
    public String b() {
        return thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppsImageContent() {
    }

    /**
     * The short keys w, h, tu, pu, a and au must match the ones read in decode(MessagePayload).
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("w", width);
            jsonObject.put("h", height);
            // org.json drops a key whose value is null, so a null string field is absent from the
            // JSON and comes back from decode() as "".
            jsonObject.put("tu", thumbUrl);
            jsonObject.put("pu", picUrl);
            jsonObject.put("a", author);
            jsonObject.put("au", authorUrl);

            payload.content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // pushContent is set explicitly to an empty string instead of keeping what super.encode()
        // produced.
        payload.pushContent = "";

        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    /**
     * When payload.content is null, the fields keep their previous values. optInt turns a missing key
     * into 0, and optString turns it into "".
     */
    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                JSONObject jsonObject = new JSONObject(payload.content);
                this.width = jsonObject.optInt("w");
                this.height = jsonObject.optInt("h");
                this.thumbUrl = jsonObject.optString("tu");
                this.picUrl = jsonObject.optString("pu");
                this.author = jsonObject.optString("a");
                this.authorUrl = jsonObject.optString("au");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        // The digest is a fixed label that depends on no field, so it is the same before and after
        // decode().
        return "[分享图片]";
    }

    public static final Parcelable.Creator<AppsImageContent> CREATOR = new Parcelable.Creator<AppsImageContent>() {
        @Override
        public AppsImageContent createFromParcel(Parcel source) {
            return new AppsImageContent(source);
        }

        @Override
        public AppsImageContent[] newArray(int size) {
            return new AppsImageContent[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: super first, then width, height and the four strings, matching the Parcel
        // constructor line for line.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.picUrl);
        dest.writeString(this.author);
        dest.writeString(this.authorUrl);
    }


    protected AppsImageContent(Parcel in) {
        super(in);
        this.width = in.readInt();
        this.height = in.readInt();
        this.thumbUrl = in.readString();
        this.picUrl = in.readString();
        this.author = in.readString();
        this.authorUrl = in.readString();
    }
}
