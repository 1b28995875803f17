/*
 * Picker entry that moves between screens as a Parcelable. writeToParcel writes path, name, time
 * and isVideo in that order, and the Parcel constructor reads them back in the same order.
 * Identity is the path alone, so name, time and isVideo never affect equals or hashCode.
 */
package com.zj.mobile.bingo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture or video found on the device by the image picker. Two entries are equal when their
 * paths are.
 */
public class Image implements Parcelable {
    public String path;
    public String name;
    /**
     * Date added, as stored by the media store.
     */
    public long time;
    public boolean isVideo;

    public Image(String path, String name, long time) {
        this(path, name, time, false);
    }

    public Image(String path, String name, long time, boolean isVideo) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.isVideo = isVideo;
    }

    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
        // isVideo travels as a single byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isVideo = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        // TextUtils.equals treats two null paths as equal, which matches hashCode returning 0 for
        // a null path.
        return TextUtils.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
