/*
 * Carries a titled set of images as message content type 1502. Each image is an ImageBean with
 * size, URLs, a type string, author details and a description. encode() writes the title under key
 * t and the images as a JSON array under key i, one short-keyed object per image, and decode()
 * rebuilds the list from that array. ImageBean is also Parcelable, so writeToParcel passes the
 * whole list through writeList and the Parcel constructor restores it with readList. ImageBean
 * also serves as a list item through ItemTypeProvider, with an item type kept only in memory.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valvalio.xtsdk.core.base.baseadapter.entity.ItemTypeProvider;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.core.ContentTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentTag(type = 1502, flag = PersistFlag.Persist_And_Count)
public class AppsMultiImageContent extends MessageContent {
    private String title;
    /**
     * images is null on a fresh object. encode() treats null and empty the same way, and decode()
     * replaces the list with a new one.
     */
    private List<ImageBean> images;

    /**
     * Returns the live list, not a copy, so a caller that changes it also changes what the next
     * encode() writes.
     */
    public List<ImageBean> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppsMultiImageContent() {
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("t", title);
            JSONArray array = new JSONArray();
            // The array is put under i even when it has no images, so a payload from this encode()
            // always has the key that decode() reads with getJSONArray.
            if (images != null && !images.isEmpty()) {
                for (ImageBean image : images) {
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("w", image.getWidth());
                    imgObj.put("h", image.getHeight());
                    imgObj.put("tu", image.getThumbUrl());
                    imgObj.put("pu", image.getPicUrl());
                    // Key t is reused: at the top level it holds the title, and inside each image
                    // object it holds the image type.
                    imgObj.put("t", image.getType());
                    imgObj.put("a", image.getAuthor());
                    imgObj.put("au", image.getAuthorUrl());
                    imgObj.put("d", image.getDesc());
                    array.put(imgObj);
                }
            }
            jsonObject.put("i", array);

            payload.content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The title serves as the push text, and digest() returns it too. A null title leaves
        // pushContent null.
        payload.pushContent = title;

        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                JSONObject jsonObject = new JSONObject(payload.content);
                this.title = jsonObject.optString("t");
                // getJSONArray throws when i is missing. By then the title is already updated, but
                // images keeps its previous value because the new list is created only after this
                // line.
                JSONArray array = jsonObject.getJSONArray("i");
                images = new ArrayList<>();
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObj = array.getJSONObject(i);
                        // The five required keys use throwing getters, so a missing w, h, tu, pu
                        // or t ends the loop in the outer catch. images then holds only the
                        // entries added before it. Because encode() omits null strings, an image
                        // whose thumbUrl, picUrl or type was null fails here.
                        int width = itemObj.getInt("w");
                        int height = itemObj.getInt("h");
                        String thumbUrl = itemObj.getString("tu");
                        String picUrl = itemObj.getString("pu");
                        String type = itemObj.getString("t");
                        ImageBean imageBean = new ImageBean();
                        imageBean.setWidth(width);
                        imageBean.setHeight(height);
                        imageBean.setThumbUrl(thumbUrl);
                        imageBean.setPicUrl(picUrl);
                        imageBean.setType(type);
                        // The optional keys are read in the order a, au, d inside their own try. A
                        // missing a also skips au and d, but the image is still added.
                        try {
                            imageBean.setAuthor(itemObj.getString("a"));
                            imageBean.setAuthorUrl(itemObj.getString("au"));
                            imageBean.setDesc(itemObj.getString("d"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        images.add(imageBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        // Returns null if no title was ever set. After decode(), a missing t gives "".
        return title;
    }

    public static final Parcelable.Creator<AppsMultiImageContent> CREATOR = new Parcelable.Creator<AppsMultiImageContent>() {
        @Override
        public AppsMultiImageContent createFromParcel(Parcel source) {
            return new AppsMultiImageContent(source);
        }

        @Override
        public AppsMultiImageContent[] newArray(int size) {
            return new AppsMultiImageContent[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        // writeList writes each ImageBean through its own writeToParcel. A null list comes back
        // from the Parcel constructor as an empty one.
        dest.writeList(this.images);
    }


    protected AppsMultiImageContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.images = new ArrayList<>();
        // The list is created first because readList appends into an existing list. The class
        // loader lets the Parcel find ImageBean's CREATOR.
        in.readList(this.images, ImageBean.class.getClassLoader());
    }

    /**
     * Every field travels through both the outer JSON encode/decode and this class's Parcel
     * methods, except itemType, which neither path stores.
     */
    public static class ImageBean implements Parcelable, ItemTypeProvider {
        private int width;
        private int height;
        private String thumbUrl;
        private String picUrl;
        private String type;
        private String author;
        private String authorUrl;
        private String desc;

        public ImageBean() {
        }

        /**
         * Reads the eight values in the same order writeToParcel writes them.
         */
        protected ImageBean(Parcel in) {
            this.width = in.readInt();
            this.height = in.readInt();
            this.thumbUrl = in.readString();
            this.picUrl = in.readString();
            this.type = in.readString();
            this.author = in.readString();
            this.authorUrl = in.readString();
            this.desc = in.readString();
        }

        /**
         * Defaults to 2 and is written to neither JSON nor Parcel. Any bean from decode() or from
         * a Parcel therefore reports 2 until setItemType is called.
         */
        private int itemType = 2;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthorUrl() {
            return authorUrl;
        }

        public void setAuthorUrl(String authorUrl) {
            this.authorUrl = authorUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.thumbUrl);
            dest.writeString(this.picUrl);
            dest.writeString(this.type);
            dest.writeString(this.author);
            dest.writeString(this.authorUrl);
            dest.writeString(this.desc);
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel source) {
                return new ImageBean(source);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };

        /**
         * Returns the in-memory itemType for ItemTypeProvider, which is 2 unless changed.
         */
        @Override
        public int getItemType() {
            return this.itemType;
        }
    }
}
