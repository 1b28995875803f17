/*
 * Holds the extra fields of a custom emoji message: image width and height, the emoji id, its OSS
 * address and the id of the package it belongs to. It is filled through setters after the empty
 * constructor or rebuilt from a Parcel, and it can be written back to a Parcel or a JSONObject.
 */
package com.privatia.imsdk.data.group;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义表情扩展字段
 */
public class EmojiExtra implements Parcelable {
    //当前表情图图片的宽度
    private int imageWidth;

    //当前表情图图片的高度
    private int imageHeight;

    //每个自定义表情的ID,同一个资源包内的自定义表情id不能重复
    private String expressionId;

    //每个自定义表情的ID对应的图片在该OSS的地址
    private String expressionOssUrl;

    //自定义表情集合标识
    private String packageId;

    /**
     * Leaves every field at its default, null strings and zero sizes, for the setters to fill.
     */
    public EmojiExtra(){

    }

    /**
     * Reads the two ints and then the three strings, in exactly the order writeToParcel writes
     * them; changing one side without the other shifts every later field.
     */
    protected EmojiExtra(Parcel in) {
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        expressionId = in.readString();
        expressionOssUrl = in.readString();
        packageId = in.readString();
    }

    public JSONObject toJson() throws JSONException {
        // Key order does not matter here, since JSON objects are unordered; a null string field,
        // such as an unset packageId, drops its key, while unset sizes are written as 0.
        JSONObject json = new JSONObject();
        json.put("expressionId",expressionId);
        json.put("expressionOssUrl",expressionOssUrl);
        json.put("packageId",packageId);
        json.put("imageWidth",imageWidth);
        json.put("imageHeight",imageHeight);
        return json;
    }


    public static final Creator<EmojiExtra> CREATOR = new Creator<EmojiExtra>() {
        @Override
        public EmojiExtra createFromParcel(Parcel in) {
            return new EmojiExtra(in);
        }

        @Override
        public EmojiExtra[] newArray(int size) {
            return new EmojiExtra[size];
        }
    };

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getExpressionId() {
        return expressionId;
    }

    public void setExpressionId(String expressionId) {
        this.expressionId = expressionId;
    }

    public String getExpressionOssUrl() {
        return expressionOssUrl;
    }

    public void setExpressionOssUrl(String expressionOssUrl) {
        this.expressionOssUrl = expressionOssUrl;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeString(expressionId);
        dest.writeString(expressionOssUrl);
        dest.writeString(packageId);
    }
}
