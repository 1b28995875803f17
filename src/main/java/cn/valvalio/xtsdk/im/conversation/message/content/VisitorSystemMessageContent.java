/*
 * Carries a visitor system message: text, publisher, receiver, receiver count, author, app key,
 * platform, extra and a list of Details rows, each holding a key, a value and a value code.
 * encode() writes the scalar fields as JSON keys and the rows as a JSON array that is itself
 * stored as a string under "o". decode() accepts "o" either as that string or as a real array and
 * rebuilds the rows before reading the scalar fields. The Parcel constructor and writeToParcel
 * copy the same fields in one fixed order, with each row going through the Details Parcelable
 * code.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 1507, flag = PersistFlag.Persist_And_Count)
public class VisitorSystemMessageContent extends MessageContent {

    private String publisherId;
    private String text;
    /**
     * Stays null on a default-constructed instance until decode() finds at least one row; the
     * Parcel constructor always sets a list, which may be empty.
     */
    private List<Details> details;
    private String receiver;
    /**
     * Kept as a string, so it is copied as text through JSON and the parcel and never parsed as a
     * number.
     */
    private String receiverCount;
    private String author;
    private String authorUser;
    private String appKey;
    private String platform;
    private String extra;

    public VisitorSystemMessageContent() {

    }

    /**
     * Reads in the order writeToParcel writes; the list is allocated first because readList fills
     * an existing list, and the Details class loader lets it load Details for each row.
     */
    public VisitorSystemMessageContent(Parcel in) {
        super(in);
        publisherId = in.readString();
        text = in.readString();
        details = new ArrayList<>();
        in.readList(details, Details.class.getClassLoader());
        receiver = in.readString();
        receiverCount = in.readString();
        author = in.readString();
        authorUser = in.readString();
        appKey = in.readString();
        platform = in.readString();
        extra = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(publisherId);
        dest.writeString(text);
        // writeList writes each Details row as a Parcelable value, which readList in the Parcel
        // constructor turns back into Details objects.
        dest.writeList(details);
        dest.writeString(receiver);
        dest.writeString(receiverCount);
        dest.writeString(author);
        dest.writeString(authorUser);
        dest.writeString(appKey);
        dest.writeString(platform);
        dest.writeString(extra);
    }

    public static final Parcelable.Creator<VisitorSystemMessageContent> CREATOR = new Parcelable.Creator<VisitorSystemMessageContent>() {
        @Override
        public VisitorSystemMessageContent createFromParcel(Parcel in) {
            return new VisitorSystemMessageContent(in);
        }

        @Override
        public VisitorSystemMessageContent[] newArray(int size) {
            return new VisitorSystemMessageContent[size];
        }
    };

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("pu", publisherId);
            objWrite.put("t", text);
            objWrite.put("r", receiver);
            objWrite.put("rc", receiverCount);
            objWrite.put("pt",platform);
            objWrite.put("ex",extra);
            objWrite.put("a", author);
            objWrite.put("au",authorUser);
            objWrite.put("ak", appKey);

            JSONArray jsonArray = new JSONArray();
            // A null details list is written as an empty array.
            for(Details value : details == null ? new ArrayList<Details>() : details) {
                // Each row goes out under "k", "v" and "vc", the same keys decode() reads back.
                JSONObject obj = new JSONObject();
                obj.put("k",value.getKey());
                obj.put("v",value.getValue());
                obj.put("vc",value.getValueCode());
                jsonArray.put(obj);
            }
            // Storing the array's string form makes "o" a JSON string value rather than a nested
            // array, which is why decode() may need to parse it a second time.
            objWrite.put("o",jsonArray.toString());
            payload.content = objWrite.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // A null payload leaves every field unchanged.
        if (payload != null) {
            try {
                JSONObject objRead = new JSONObject(payload.content);
                // The "o" value is parsed from the string that encode() stores, or read directly when it
                // is already an array; a missing "o" throws and skips all the scalar fields below.
                JSONArray jsonArray = objRead.opt("o") instanceof JSONArray ? objRead.getJSONArray("o") : new JSONArray(objRead.getString("o"));
                // Rows are appended to whatever list details already holds, and the list is
                // created on the first row; an empty array leaves details as it was.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Details details = new Details();
                        JSONObject value = jsonArray.getJSONObject(i);
                        // Keys missing from a row become "" through optString.
                        details.setKey(value.optString("k"));
                        details.setValue(value.optString("v"));
                        details.setValueCode(value.optString("vc"));
                        if(this.details == null) {
                            this.details = new ArrayList<>();
                        }
                        this.details.add(details);
                    }
                }
                // The scalar fields are read only after the rows parse, and optString gives "" for
                // any key that is absent.
                publisherId = objRead.optString("pu");
                text = objRead.optString("t");
                receiver = objRead.optString("r");
                author = objRead.optString("a");
                authorUser = objRead.optString("au");
                appKey = objRead.optString("ak");
                platform = objRead.optString("pt");
                extra = objRead.optString("ex");
                receiverCount = objRead.optString("rc");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String digest(Message message) {
        // Null or empty text gives an empty digest.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One row of the details list; its three strings travel through JSON under "k", "v" and "vc"
     * and through the parcel in key, value, valueCode order.
     */
    public static class Details implements Parcelable {
        private String key;
        private String value;
        private String valueCode;

        public Details() {

        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValueCode() {
            return valueCode;
        }

        public void setValueCode(String valueCode) {
            this.valueCode = valueCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(valueCode);
        }

        /**
         * Reads in the order writeToParcel writes them: key, value, valueCode.
         */
        protected Details(Parcel in) {
            key = in.readString();
            value = in.readString();
            valueCode = in.readString();

        }

        public static final Parcelable.Creator<Details> CREATOR = new Parcelable.Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel in) {
                return new Details(in);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };
    }
}
