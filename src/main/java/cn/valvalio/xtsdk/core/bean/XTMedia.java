/*
 * Parcelable description of a media file: path, size, MIME type, width, height, duration and
 * thumbnail. Only path can be read through a getter, and every field can be set. The parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XTMedia implements Parcelable {
    private String path;//文件地址
    private long size;
    private String mimeType;
    private int width;//图片、视频 宽
    private int height;//图片、视频 高
    private long duration;//视频 时长
    private String thumbnail;//视频缩略图
    /**
     * No-argument constructor for building an instance through the setters. Fields start at null
     * or 0.
     */
    public XTMedia() {
    }

    /**
     * Reads in the order path, size, mimeType, width, height, duration, thumbnail. This has to
     * match writeToParcel type by type, since a long read where a string was written misaligns
     * every later field.
     */
    protected XTMedia(Parcel in) {
        path = in.readString();
        size = in.readLong();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        thumbnail = in.readString();
    }

    /**
     * Used by Android to rebuild XTMedia from a Parcel and to create typed arrays of it.
     */
    public static final Creator<XTMedia> CREATOR = new Creator<XTMedia>() {
        @Override
        public XTMedia createFromParcel(Parcel in) {
            return new XTMedia(in);
        }

        @Override
        public XTMedia[] newArray(int size) {
            return new XTMedia[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Width, height, duration and thumbnail are written even when unset, as 0 or null, so the
     * parcel layout stays fixed for every instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeString(thumbnail);
    }
}
