/*
 * Carries a robot reply card of type 1601: twelve string fields plus a list of Details rows, each
 * holding a key, a value and a value colour. encode writes the strings as short-keyed JSON into
 * payload.content and puts the rows as a JSON array string under "o". decode parses both back. The
 * Parcel constructor and writeToParcel carry the same data, with the rows nested as Parcelable
 * Details.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentTag(type = 1601, flag = PersistFlag.Persist_And_Count)
public class SelfRobotMessageContent extends MessageContent {
    /**
     * r 	返回结果	String
     * pt	响应类型	String
     * pu	发布者url	String
     * t	标题	String
     * o 	详细参数	String(json)
     * a 	作者	String
     * au	作者信息地址	String
     * ak	appKey	String
     * rb	机器人点击发送的内容	String
     */
    private String publisherUrl, title, response, author, authorUrl, appKey, pageType, robotButton, extra, replyButtonName, replyButtonUrl, robotCode;
    /**
     * Null until decode finds at least one row or the Parcel constructor runs; an "o" holding no
     * rows leaves it as it was.
     */
    private List<Details> details;

    public SelfRobotMessageContent() {
    }

    /**
     * The read order here must match writeToParcel exactly, with the details list between title
     * and response. The list is created first because readList fills an existing list.
     */
    public SelfRobotMessageContent(Parcel in) {
        super(in);
        this.publisherUrl = in.readString();
        this.title = in.readString();
        this.details = new ArrayList<>();
        in.readList(details, Details.class.getClassLoader());
        this.response = in.readString();
        this.author = in.readString();
        this.authorUrl = in.readString();
        this.appKey = in.readString();
        this.pageType = in.readString();
        this.robotButton = in.readString();
        this.extra = in.readString();
        this.replyButtonName = in.readString();
        this.replyButtonUrl = in.readString();
        this.robotCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.publisherUrl);
        dest.writeString(this.title);
        // Each Details element is written through its own writeToParcel, since Details is
        // Parcelable.
        dest.writeList(this.details);
        dest.writeString(this.response);
        dest.writeString(this.author);
        dest.writeString(this.authorUrl);
        dest.writeString(this.appKey);
        dest.writeString(this.pageType);
        dest.writeString(this.robotButton);
        dest.writeString(this.extra);
        dest.writeString(this.replyButtonName);
        dest.writeString(this.replyButtonUrl);
        dest.writeString(this.robotCode);
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the field itself, which may be null when no rows were decoded.
     */
    public List<Details> getDetails() {
        return details;
    }

    public String getResponse() {
        return response;
    }

    public String getPageType() {
        return pageType;
    }

    public String getRobotCode() {
        return robotCode;
    }

    /**
     * The catch takes any Exception, so a failure while building the JSON, a Details row included,
     * is only logged and this method leaves payload.content unassigned.
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();

        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("pu", this.publisherUrl);
            objWrite.put("t", this.title);
            objWrite.put("r", this.response);
            objWrite.put("a", this.author);
            objWrite.put("au", this.authorUrl);
            objWrite.put("ak", this.appKey);
            objWrite.put("pt", this.pageType);
            objWrite.put("rb", this.robotButton);
            objWrite.put("ex", this.extra);
            objWrite.put("rbn", this.replyButtonName);
            objWrite.put("rbu", this.replyButtonUrl);
            objWrite.put("rc", this.robotCode);
            JSONArray jsonArray = new JSONArray();
            if (this.details != null) {
                for (Details detail : this.details) {
                    // A row with key "Status", value "OK" and colour "#00FF00" becomes
                    // {"k":"Status","v":"OK","vc":"#00FF00"}; parts that are null are omitted by
                    // put.
                    JSONObject detailsObj = new JSONObject();
                    detailsObj.put("k", detail.getKey());
                    detailsObj.put("v", detail.getValue());
                    detailsObj.put("vc", detail.getValueColor());
                    jsonArray.put(detailsObj);
                }
            }
            // With no rows, "o" holds the text "[]", which decode parses to an empty array that
            // adds nothing.
            objWrite.put("o", jsonArray.toString());
            payload.content = objWrite.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // A null payload is ignored entirely.
        if (payload != null) {
            try {
                // A null payload.content makes the JSONObject constructor throw; the exception is
                // caught, and every field keeps its previous value.
                JSONObject objRead = new JSONObject(payload.content);
                // optJSONArray returns null when "o" is a string, and encode writes "o" as a
                // string, so a string under "o" is parsed as an array here. Both a real array and
                // its string form fill the list.
                JSONArray dataArray = objRead.optJSONArray("o");
                if (dataArray == null) {
                    try {
                        dataArray = new JSONArray(objRead.optString("o"));
                    } catch (JSONException ignored) {
                        dataArray = null;
                    }
                }
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        Details details = new Details();
                        // getJSONObject throws for an element that is not an object. The outer
                        // catch then also skips the scalar assignments below, since they run after
                        // this loop.
                        JSONObject objDetail = dataArray.getJSONObject(i);
                        details.setKey(objDetail.optString("k"));
                        details.setValue(objDetail.optString("v"));
                        details.setValueColor(objDetail.optString("vc"));
                        if (this.details == null) {
                            this.details = new ArrayList<>();
                        }
                        this.details.add(details);
                    }
                }
                // After a successful parse every string field is non-null, because optString
                // yields "" for any missing key.
                this.publisherUrl = objRead.optString("pu");
                this.title = objRead.optString("t");
                this.response = objRead.optString("r");
                this.author = objRead.optString("a");
                this.authorUrl = objRead.optString("au");
                this.appKey = objRead.optString("ak");
                this.pageType = objRead.optString("pt");
                this.robotButton = objRead.optString("rb");
                this.extra = objRead.optString("ex");
                this.replyButtonName = objRead.optString("rbn");
                this.replyButtonUrl = objRead.optString("rbu");
                this.robotCode = objRead.optString("rc");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String digest(Message message) {
        return "[机器人]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelfRobotMessageContent> CREATOR = new Creator<SelfRobotMessageContent>() {
        @Override
        public SelfRobotMessageContent createFromParcel(Parcel source) {
            return new SelfRobotMessageContent(source);
        }

        @Override
        public SelfRobotMessageContent[] newArray(int size) {
            return new SelfRobotMessageContent[size];
        }
    };


    /**
     * One labelled row of the robot card. The outer class maps its fields to the JSON keys "k",
     * "v" and "vc", and it parcels them in the order key, value, valueColor.
     */
    public static class Details implements Parcelable {
        private String key, value, valueColor;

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

        public String getValueColor() {
            return valueColor;
        }

        public void setValueColor(String valueColor) {
            this.valueColor = valueColor;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeString(this.valueColor);
        }

        /**
         * Reads in the same order as writeToParcel.
         */
        protected Details(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
            this.valueColor = in.readString();
        }

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel source) {
                return new Details(source);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };
    }
}
