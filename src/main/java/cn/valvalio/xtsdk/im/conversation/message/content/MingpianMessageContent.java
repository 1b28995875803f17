/*
 * Carries the three strings of a shared contact card as content type 1008, which is persisted and
 * counted. encode writes them to JSON under the keys n, h and i in payload.content, and decode
 * reads them back, falling back to empty strings. Parcel transfer carries an extra digest string
 * ahead of the three card fields, and that is the only way digest gets a value.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息ID：1008
 * 消息说明：分享个人名片消息

 contentName：用户名称
 contentHead：用户头像
 contentId：用户 ID
 */
@cn.wildfirechat.message.core.ContentTag(type = 1008, flag = PersistFlag.Persist_And_Count)
public class MingpianMessageContent  extends MessageContent {
    /**
     * The fields start as "", so encode writes empty strings instead of dropping keys when nothing
     * was set.
     */
    private String contentName = "";
    private String contentHead = "";
    private String contentId = "";

    /**
     * digest is never assigned from the payload, so digest(Message) returns null unless a Parcel
     * supplied a value.
     */
    private String digest;

    public MingpianMessageContent() {
    }

    @Override
    public String digest(Message message) {
        return digest;
    }

    /**
     * Only JSONException is caught. If it is thrown, payload.content keeps the superclass value,
     * while f and g are still copied below.
     */
    @Override
    public MessagePayload encode() {

        MessagePayload payload = super.encode();

        JSONObject objWrite = new JSONObject();
        try {

            objWrite.put("n",contentName);
            objWrite.put("h", contentHead);
            objWrite.put("i", contentId);

            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        payload.mentionedType = f;
        payload.mentionedTargets = g;

        //内容体里面会使["] [\]转译字符,在这里需要注意一下

        Log.i("MingpianMessageContent", "decode: contentHead  "+ contentHead);

        Log.i("MingpianMessageContent", "decode: contentName  "+ contentName);
        return payload;
    }

    /**
     * optString yields "" for a missing key, so a partial body never throws, unlike getString in
     * the meeting messages. f and g are copied even when payload.content is null.
     */
    @Override
    public void decode(MessagePayload payload) {
        JSONObject objRead = null;
        try {
            if (payload.content != null) {
                objRead = new JSONObject(payload.content);
                // Each field is overwritten on every decode. A body lacking "h" therefore resets
                // contentHead to "" rather than keeping the old value.
                contentName = objRead.optString("n");
                contentHead =  objRead.optString("h");
                contentId=objRead.optString("i");
                Log.i("MingpianMessageContent", "decode: jsonObject  "+objRead.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    private final String logTag = "MingpianMessageContent";






    /**
     * The write order is digest, name, head, id, and it must match the Parcel constructor's read
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(digest);
        dest.writeString(contentName);
        dest.writeString(contentHead);
        dest.writeString(contentId);
    }

    /**
     * Reads in writeToParcel's order after the superclass state, with digest first.
     */
    protected MingpianMessageContent(Parcel in) {
        super(in);
        digest= in.readString();
        contentName= in.readString();
        contentHead =in.readString();
        contentId=in.readString();
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<MingpianMessageContent> CREATOR = new Parcelable.Creator<MingpianMessageContent>() {
        @Override
        public MingpianMessageContent createFromParcel(Parcel in) {
            return new MingpianMessageContent(in);
        }

        @Override
        public MingpianMessageContent[] newArray(int size) {
            return new MingpianMessageContent[size];
        }
    };




}
