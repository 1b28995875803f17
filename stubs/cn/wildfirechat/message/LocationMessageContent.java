// Stand-in for the WildFireChat IM client SDK (not served by any registry): a shared location; the
// title, thumbnail and coordinates are read by getTitle, getThumbnail and getLocation.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 4, flag = PersistFlag.Persist_And_Count)
public class LocationMessageContent extends MessageContent {
    private String title;
    private byte[] thumbnailBytes;
    private double latitude;
    private double longitude;

    public LocationMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getThumbnail() {
        if (thumbnailBytes == null || thumbnailBytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(thumbnailBytes, 0, thumbnailBytes.length);
    }

    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        payload.binaryContent = thumbnailBytes;
        try {
            payload.content = new JSONObject().put("lat", latitude).put("long", longitude).toString();
        } catch (JSONException e) {
            payload.content = null;
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        title = payload.searchableContent;
        thumbnailBytes = payload.binaryContent;
        if (payload.content != null) {
            try {
                JSONObject json = new JSONObject(payload.content);
                latitude = json.optDouble("lat");
                longitude = json.optDouble("long");
            } catch (JSONException e) {
                latitude = longitude = 0;
            }
        }
    }

    @Override
    public String digest(Message message) {
        return "[位置]" + (title == null ? "" : title);
    }

    protected LocationMessageContent(Parcel in) {
        super(in);
        title = in.readString();
        thumbnailBytes = in.createByteArray();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeByteArray(thumbnailBytes);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<LocationMessageContent> CREATOR = new Creator<LocationMessageContent>() {
        @Override
        public LocationMessageContent createFromParcel(Parcel source) {
            return new LocationMessageContent(source);
        }

        @Override
        public LocationMessageContent[] newArray(int size) {
            return new LocationMessageContent[size];
        }
    };
}
