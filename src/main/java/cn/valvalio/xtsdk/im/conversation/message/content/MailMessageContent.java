/*
 * Defines a mail message content, registered as type 1009, with eight string fields and two lists
 * of name/email addresses. encode flattens everything into one JSON object, storing each address
 * list as a JSON string nested inside it, and also sets a push text from the subject. decode
 * parses that shape back in order: scalar fields first, then "to", then "cc". A failure partway
 * keeps whatever was already assigned. A Parcel path carries the same fields, and the constructor
 * and writeToParcel must agree on their order.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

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

/**
 * @ClassName MailMessageContent
 * @Description 定义邮箱消息
 **/
@ContentTag(type = 1009, flag = PersistFlag.Persist_And_Count)
public class MailMessageContent extends MessageContent {
    /**
     * This is a name/email pair that can travel in a Parcel on its own, so the mail's lists can be
     * written with writeList and read back with readList.
     */
    public static class Address implements Parcelable{
        public String name;
        public String email;

        public Address(String name, String email){
            this.name = name;
            this.email = email;
        }

        public String getName(){
            return  this.name;
        }

        public String getEmail(){
            return  this.email;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(email);
        }

        /**
         * Reads name before email, matching writeToParcel above.
         */
        protected Address(Parcel in){
            name = in.readString();
            email = in.readString();
        }

        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }

    public MailMessageContent() {
    }

    private final String logTag = "MailMessageContent";
    private String mailId;
    private String subject;
    private String sender;
    private String source;
    private String category;
    private String thumbnail;
    private String preview;
    private String mediaLinks;
    /**
     * Both lists are null after the no-arg constructor, and encode treats null like an empty list.
     * After the Parcel constructor they are always non-null.
     */
    private List<Address> toList;
    private List<Address> ccList;

    public String getPreview() {
        return preview;
    }

    public String getSubject() {
        return subject;
    }

    public String getSender(){
        return sender;
    }

    /**
     * The order must match writeToParcel: eight strings, then toList, then ccList. The Address
     * class loader lets readList rebuild Address items through its CREATOR.
     */
    protected MailMessageContent(Parcel in) {
        super(in);
        this.mailId = in.readString();
        this.subject = in.readString();
        this.sender = in.readString();
        this.source = in.readString();
        this.category = in.readString();
        this.thumbnail = in.readString();
        this.preview = in.readString();
        this.mediaLinks = in.readString();
        this.toList = new ArrayList<>();
        in.readList(this.toList, Address.class.getClassLoader());
        this.ccList = new ArrayList<>();
        in.readList(this.ccList, Address.class.getClassLoader());
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        // Runs ahead of any JSON work; a null or empty subject gives the bare tag.
        if(TextUtils.isEmpty(subject)) payload.pushContent = "[邮件消息]";
        else payload.pushContent = "[邮件消息]"+subject;

        try {
            JSONObject object = new JSONObject();
            // Every scalar key is always written, with null or empty values turned into "".
            // Decode's optString therefore hands back "" for them, never null.
            if ((mailId == null) || (mailId.isEmpty())) {
                object.put("i", "");
            } else {
                object.put("i", mailId);
            }
            if ((subject == null) || (subject.isEmpty())){
                object.put("t", "");
            } else {
                object.put("t", subject);
            }
            if((sender == null) || (sender.isEmpty())){
                object.put("n", "");
            } else {
                object.put("n", sender);
            }
            if((source == null) || (source.isEmpty())){
                object.put("s", "");
            } else {
                object.put("s", source);
            }
            if((category == null) || (category.isEmpty())){
                object.put("c", "");
            } else {
                object.put("c", category);
            }
            if((thumbnail == null) || (thumbnail.isEmpty())){
                object.put("ti", "");
            } else {
                object.put("ti", thumbnail);
            }
            if((preview == null) || (preview.isEmpty())){
                object.put("p", "");
            } else {
                object.put("p", preview);
            }
            if((mediaLinks == null) || (mediaLinks.isEmpty())){
                // The media link string is stored as plain text and is not parsed in either
                // direction.
                object.put("mediaLinkModels", "");
            } else {
                object.put("mediaLinkModels", mediaLinks);
            }
            // Each Address becomes {"name","email"}, with null or empty parts written as "".
            JSONArray ccListJson = new JSONArray();
            if((ccList != null) && !ccList.isEmpty()){
                for (Address ccItem: ccList) {
                    JSONObject objItem = new JSONObject();
                    String temp = null;
                    if((temp = ccItem.getName()) == null || temp.isEmpty()){
                        objItem.put("name", "");
                    } else {
                        objItem.put("name", temp);
                    }

                    if((temp = ccItem.getEmail()) == null || temp.isEmpty()){
                        objItem.put("email", "");
                    } else {
                        objItem.put("email", temp);
                    }

                    ccListJson.put(objItem);
                }
            }
            // The array is stored as its string form, so "cc" holds JSON text, not a nested array.
            // For one Address("A", null) the value is the string [{"name":"A","email":""}], and
            // decode must re-parse it with new JSONArray.
            object.put("cc", ccListJson.toString());
            JSONArray toListJson = new JSONArray();
            if((toList != null) && !toList.isEmpty()){
                for (Address toItem: toList) {
                    JSONObject objItem = new JSONObject();
                    String temp = null;
                    if((temp = toItem.getName()) == null || temp.isEmpty()){
                        objItem.put("name", "");
                    } else {
                        objItem.put("name", temp);
                    }

                    if((temp = toItem.getEmail()) == null || temp.isEmpty()){
                        objItem.put("email", "");
                    } else {
                        objItem.put("email", temp);
                    }

                    toListJson.put(objItem);
                }
            }
            // The "to" list uses the same string-wrapped form as "cc".
            object.put("to", toListJson.toString());
            payload.content = object.toString();
        } catch (JSONException e) {
            // A JSONException here leaves payload.content as super.encode set it, while
            // pushContent is already filled.
            e.printStackTrace();
        }
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // This runs before parsing, so it writes the sender held before this call, not the one
        // about to be decoded.
        payload.searchableContent = sender;
        try {
            if (payload.content != null) {
                JSONObject jsonObject = new JSONObject(payload.content);
                mailId = jsonObject.optString("i");
                subject = jsonObject.optString("t");
                sender = jsonObject.optString("n");
                source = jsonObject.optString("s");
                category = jsonObject.optString("c");
                thumbnail = jsonObject.optString("ti");
                preview = jsonObject.optString("p");
                mediaLinks = jsonObject.optString("mediaLinkModels");
                // optString returns "" for a missing "to", and new JSONArray("") throws. The catch
                // then ends decoding with the scalars updated and both lists left at their earlier
                // values.
                String toListStr = jsonObject.optString("to");
                JSONArray jsonArray = new JSONArray(toListStr);
                toList = new ArrayList<>();
                if(jsonArray.length() > 0){
                    for(int i  = 0; i < jsonArray.length(); i++){
                        Address toItem = null;
                        // getJSONObject and getString throw when an item is not an object or lacks
                        // "name" or "email". toList is then left partly filled and ccList
                        // untouched.
                        JSONObject arrItem = jsonArray.getJSONObject(i);

                        String tempName =  arrItem.getString("name");
                        String tempEmail = arrItem.getString("email");
                        // All four branches come down to Address(tempName, tempEmail), with an
                        // empty value kept as "".
                        if(TextUtils.isEmpty(tempName)){
                            if(TextUtils.isEmpty(tempEmail)){
                                toItem =  new Address("", "");
                            } else {
                                toItem = new Address("", tempEmail);
                            }
                        } else {
                            if(TextUtils.isEmpty(tempEmail)){
                                toItem = new Address(tempName, "");
                            } else {
                                toItem = new Address(tempName, tempEmail);
                            }
                        }

                        toList.add(toItem);
                    }
                }

                // The cc list is parsed only if the whole "to" list succeeded, and a missing "cc"
                // fails the same way as a missing "to".
                String ccListStr = jsonObject.optString("cc");
                JSONArray ccArr = new JSONArray(ccListStr);
                ccList = new ArrayList<>();
                if(ccArr.length() > 0){
                    for(int i  = 0; i < ccArr.length(); i++){
                        Address ccItem = null;
                        JSONObject arrItem = ccArr.getJSONObject(i);

                        String tempName =  arrItem.getString("name");
                        String tempEmail = arrItem.getString("email");
                        if(TextUtils.isEmpty(tempName)){
                            if(TextUtils.isEmpty(tempEmail)){
                                ccItem =  new Address("", "");
                            } else {
                                ccItem = new Address("", tempEmail);
                            }
                        } else {
                            if(TextUtils.isEmpty(tempEmail)){
                                ccItem = new Address(tempName, "");
                            } else {
                                ccItem = new Address(tempName, tempEmail);
                            }
                        }

                        ccList.add(ccItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These copies run even after a parse failure, since they sit outside the try.
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. The lists go last, written through
        // writeList.
        super.writeToParcel(dest, flags);

        dest.writeString(mailId);
        dest.writeString(subject);
        dest.writeString(sender);
        dest.writeString(source);
        dest.writeString(category);
        dest.writeString(thumbnail);

        dest.writeString(preview);
        dest.writeString(mediaLinks);
        dest.writeList(toList);
        dest.writeList(ccList);
    }

    @Override
    public String digest(Message message) {
        // Returns the same fixed tag regardless of content.
        return "[邮件]";
    }

    public static final Creator<MailMessageContent> CREATOR = new Creator<MailMessageContent>() {
        @Override
        public MailMessageContent createFromParcel(Parcel source) {
            return new MailMessageContent(source);
        }

        @Override
        public MailMessageContent[] newArray(int size) {
            return new MailMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
