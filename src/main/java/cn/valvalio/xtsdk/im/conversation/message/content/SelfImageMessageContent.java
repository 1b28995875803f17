/*
 * Carries an image as a chat message of content type 1007, built either from a local path or from
 * a received payload. On send, encode decodes the file at c, records its pixel size, byte size and
 * name, and packs a scaled JPEG thumbnail into payload.binaryContent and the metadata as JSON into
 * payload.content. decode reverses this; when no JSON arrives, it estimates the size from the
 * thumbnail bytes alone. The thumbnail field is a lazily built cache that is never written to a
 * Parcel.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import cn.valvalio.xtsdk.core.utils.FileSizeFormatter;
import cn.wildfirechat.utils.WeChatImageUtils;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@ContentTag(type = 1007, flag = PersistFlag.Persist_And_Count)
public class SelfImageMessageContent extends MediaMessageContent {
    /**
     * Held as text: a FileSizeFormatter result when read from a file, or the thumbnail's byte
     * count when decoded without JSON.
     */
    private String fileSize;//文件大小
    private double height, width;//图片的高宽（单位：像素）
    private byte[] data;
    private String type;
    /**
     * Filled by getThumbnail or decode; it is not parcelled, so a copy rebuilt from a Parcel
     * recomputes it from data.
     */
    private Bitmap thumbnail;
    private String imageName;

    public SelfImageMessageContent() {
    }

    /**
     * Stores the path in c, marks the media type as IMAGE and reads the file at once, so width,
     * height, fileSize and imageName are set before encode runs.
     */
    public SelfImageMessageContent(String localPath) {
        this.c = localPath;
        this.e = MessageContentMediaType.IMAGE;
        readImageInfo();
    }

    /**
     * Returns the cached bitmap; otherwise it decodes data if present, or else decodes the file at
     * c and copies it at its own width and height. A failed decode leaves the cache null, so the
     * next call tries again.
     */
    public Bitmap getThumbnail() {
        if (this.thumbnail != null) {
            return this.thumbnail;
        }

        if (data != null && data.length > 0) {
            thumbnail = BitmapFactory.decodeByteArray(this.data, 0, this.data.length);
        } else if (!TextUtils.isEmpty(c)) {
            Bitmap bitmap = BitmapFactory.decodeFile(c);
            if (bitmap != null) {
                thumbnail = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        return thumbnail;
    }

    private void readImageInfo() {
        if (TextUtils.isEmpty(c)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(c, options);
        width = options.outWidth;
        height = options.outHeight;
        fileSize = String.valueOf(FileSizeFormatter.getFileSize(c));
        // The name is the text after the last slash, so "/sdcard/a/b.jpg" gives "b.jpg"; a path
        // with no slash leaves imageName as it was.
        int beginIndex = c.lastIndexOf("/");
        if (beginIndex != -1) {
            imageName = c.substring(beginIndex + 1);
        }
    }

    /**
     * Picks one of three layouts. A decodable file yields a thumbnail plus JSON; failing that, a
     * non-empty type with positive sizes yields JSON only; failing both, the thumbnail bytes from
     * an earlier decode are sent back.
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[图片]";
        Log.i("SelfImageMessageContent", "encode: localPath " + c);
        payload.pushContent = "[图片]";
        File file = null;
        if (!TextUtils.isEmpty(c)) {
            file = new File(c);
        }

        // Decoding the full file replaces the width and height from the constructor with the
        // bitmap's own size; a file that fails to decode falls through to the later branches.
        Bitmap imageBitmap = file != null && file.exists() ? BitmapFactory.decodeFile(c) : null;
        if (!TextUtils.isEmpty(c) && file != null && file.exists() && imageBitmap != null) {
            width = imageBitmap.getWidth();
            height = imageBitmap.getHeight();
            int[] imageSize = WeChatImageUtils.getImageSizeByOrgSizeToWeChat((int) width, (int) height);
            // The thumbnail is half the size WeChatImageUtils.getImageSizeByOrgSizeToWeChat returns for the original dimensions.
            Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(imageBitmap, imageSize[0] / 2, imageSize[1] / 2);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // JPEG at quality 75 keeps the thumbnail carried in payload.binaryContent small.
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            payload.binaryContent = baos.toByteArray();
            fileSize = String.valueOf(FileSizeFormatter.getFileSize(c));
            try {
                int beginIndex = c.lastIndexOf("/");
                if (beginIndex != -1) {
                    imageName = c.substring(beginIndex + 1);
                }
                Log.i("SelfImageMessageContent", "encode: imageWidth " + width + "  imageHeight" + height + "imageName -> " + imageName);
                Log.i("SelfImageMessageContent", "encode: bitmapSize " + fileSize);
                JSONObject obj = new JSONObject();
                obj.put("w", width);
                obj.put("h", height);
                obj.put("tp", type);
                obj.put("n", imageName);
                obj.put("s", String.valueOf(fileSize));
                payload.content = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(type) && height > 0.0D && width > 0.0D) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("w", width);
                obj.put("h", height);
                obj.put("tp", type);
                obj.put("n", imageName);
                obj.put("s", String.valueOf(fileSize));
                Log.i("SelfImageMessageContent", "encode: imageWidth " + width + "  imageHeight" + height + "imageName -> " + imageName);
                Log.i("SelfImageMessageContent", "encode: fileSize " + fileSize);
                payload.content = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Neither the file nor the metadata is usable here, so only the bytes kept in data,
            // possibly null, are forwarded.
            payload.binaryContent = data;
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        data = payload.binaryContent;

        if (payload.content == null || payload.content.isEmpty()) {
            if (data != null && data.length > 0) {
                Bitmap thumbnailBitmap = BitmapFactory.decodeByteArray(this.data, 0, data.length);
                thumbnail = thumbnailBitmap;
                // The thumbnail's sides are doubled before being passed to WeChatImageUtils. Bytes
                // that fail to decode yield {0, 0}, and any side that is not positive falls back
                // to 200 below.
                int[] thumbSize = thumbnailBitmap != null ? WeChatImageUtils.getImageSizeByOrgSizeToWeChat(thumbnailBitmap.getWidth() * 2, thumbnailBitmap.getHeight() * 2) : new int[]{0, 0};
                width = thumbSize[0] > 0 ? thumbSize[0] : 200.0D;
                height = thumbSize[1] > 0 ? thumbSize[1] : 200.0D;
                // Takes the text after the last slash of the remote URL, so ".../img/x.png" gives
                // "x.png". A URL with no slash yields the whole string, because lastIndexOf
                // returns -1 and the substring then starts at 0.
                imageName = payload.remoteMediaUrl.substring(payload.remoteMediaUrl.lastIndexOf("/") + 1);
                fileSize = String.valueOf(data.length);
            }
        } else {
            try {
                JSONObject imageObj = new JSONObject(payload.content);
                // optDouble gives NaN and optString gives "" for a missing key, so partial JSON
                // overwrites those fields rather than keeping their old values.
                width = imageObj.optDouble("w");
                height = imageObj.optDouble("h");
                type = imageObj.optString("tp");
                imageName = imageObj.optString("n");
                fileSize = imageObj.optString("s");
                Log.i("SelfImageMessageContent", "decode: imageWidth=" + width + "imageHeight=" + height);
                Log.i("SelfImageMessageContent", "decode: fileSize=" + fileSize + "imageName=" + imageName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public double getWidth2() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes data, width, height, type, imageName and fileSize in this order; the Parcel
     * constructor reads them back in the same order, so both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(this.data);
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
        dest.writeString(this.type);
        dest.writeString(this.imageName);
        dest.writeString(this.fileSize);
    }

    protected SelfImageMessageContent(Parcel in) {
        super(in);
        this.data = in.createByteArray();
        this.width = in.readDouble();
        this.height = in.readDouble();
        this.type = in.readString();
        this.imageName = in.readString();
        this.fileSize = in.readString();

    }

    public static final Creator<SelfImageMessageContent> CREATOR = new Creator<SelfImageMessageContent>() {
        public SelfImageMessageContent createFromParcel(Parcel source) {
            return new SelfImageMessageContent(source);
        }

        public SelfImageMessageContent[] newArray(int size) {
            return new SelfImageMessageContent[size];
        }
    };

    @Override
    public String digest(Message message) {
        return "[图片]";
    }
}
