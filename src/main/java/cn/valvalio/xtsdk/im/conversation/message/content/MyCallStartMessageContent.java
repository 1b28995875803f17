/*
 * Describes a call start as content type 2005, which is persisted. It holds a call id, end time,
 * state, audio-only flag and target user list, plus an extra string that is passed through
 * unparsed. encode writes call id, end time and state only when they are positive, and decode
 * restores them with 0 as the default, so an absent key and a zero value read back the same.
 * Targets go out twice, as the first entry under "t" and as the full list under "ts"; decode
 * prefers "ts" and falls back to "t".
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the other types, the JSON goes into the binary payload.binaryContent and extra goes into payload.content.
 */
@cn.wildfirechat.message.core.ContentTag(type = 2005, flag = PersistFlag.Persist)
public class MyCallStartMessageContent  extends MessageContent {
    private String extra;
    private List<String> targets;
    private long callId;
    private long endTime;
    private boolean audioOnly;
    private int state;

    public MyCallStartMessageContent() {

    }





    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = extra;
        try {
            JSONObject objWrite = new JSONObject();
            // Example: a callId of 0 or -5 is left out, and decode then reads 0 in both cases.
            if (callId > 0) {
                objWrite.put("c", callId);
            }
            if (endTime > 0) {
                objWrite.put("e", endTime);
            }
            if (state > 0) {
                objWrite.put("s", state);
            }

            // targets must be non-null and hold at least one entry. Otherwise get(0) throws an
            // unchecked exception, which this JSONException catch does not stop.
            objWrite.put("t", targets.get(0));
            objWrite.put("ts", new JSONArray(targets));
            objWrite.put("a", audioOnly ? 1 : 0);
            // getBytes uses the platform default charset, the same one new String(bytes) uses in
            // decode.
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // extra is replaced on every decode and becomes null when payload.content is null.
        this.extra = payload.content;
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                callId = objRead.optLong("c", 0);
                endTime = objRead.optLong("e", 0);
                state = objRead.optInt("s", 0);
                JSONArray targetsA = objRead.optJSONArray("ts");
                // The list is replaced before it is read. If "t" is also missing, getString
                // throws, targets stays empty and audioOnly keeps its previous value.
                targets = new ArrayList<>();
                if (targetsA == null) {
                    targets.add(objRead.getString("t"));
                } else {
                    for (int i = 0; i < targetsA.length(); i++) {
                        // Non-string entries are skipped, so ["u1", 7, "u2"] yields [u1, u2].
                        if (targetsA.get(i) instanceof String) {
                            targets.add((String) targetsA.get(i));
                        }
                    }
                }

                // Any positive "a" counts as audio-only. A missing key gives 0, which reads as
                // false.
                audioOnly = objRead.optInt("a") > 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.extra);
        dest.writeStringList(this.targets);
        dest.writeLong(this.callId);
        dest.writeLong(this.endTime);
        dest.writeByte(this.audioOnly ? (byte)1 : 0);
        dest.writeInt(this.state);
    }

    protected MyCallStartMessageContent(Parcel in) {
        super(in);
        this.extra = in.readString();
        // readStringList fills an existing list, so one is created first.
        this.targets = new ArrayList<>();
        in.readStringList(this.targets);
        this.callId = in.readLong();
        this.endTime = in.readLong();
        this.audioOnly = in.readByte() != 0;
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<MyCallStartMessageContent> CREATOR = new Parcelable.Creator() {
        public MyCallStartMessageContent createFromParcel(Parcel source) {
            return new MyCallStartMessageContent(source);
        }

        public MyCallStartMessageContent[] newArray(int size) {
            return new MyCallStartMessageContent[size];
        }
    };

    /**
     * Returns the same fixed bracketed label for every message.
     */
    @Override
    public String digest(Message message) {
        return "[网络电话]";
    }
}
