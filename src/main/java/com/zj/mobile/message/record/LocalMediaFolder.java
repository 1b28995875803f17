/*
 * Groups media files under a folder name with a cover path, image and video counts and a selected
 * flag, and passes the whole group, including each LocalMedia, through a Parcel. The reader
 * constructor mirrors writeToParcel field by field, so the two must change together.
 */
package com.zj.mobile.message.record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder implements Parcelable {
    private String name;
    private long dateAdded;
    private String firstImagePath;
    private String coverPath;
    private int imageCount;
    private int videoCount;
    private boolean selected;
    /**
     * Starts empty so a new folder has a list to add to; the Parcel constructor replaces it with
     * the list read back.
     */
    private List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder() {
    }

    protected LocalMediaFolder(Parcel in) {
        this.name = in.readString();
        this.dateAdded = in.readLong();
        this.firstImagePath = in.readString();
        this.coverPath = in.readString();
        this.imageCount = in.readInt();
        this.videoCount = in.readInt();
        this.selected = in.readByte() != 0;
        // Reads the list written by writeTypedList, using LocalMedia.CREATOR to rebuild each
        // element in LocalMedia's own field order.
        this.images = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.dateAdded);
        dest.writeString(this.firstImagePath);
        dest.writeString(this.coverPath);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.videoCount);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.images);
    }

    public static final Creator<LocalMediaFolder> CREATOR = new Creator<LocalMediaFolder>() {
        @Override
        public LocalMediaFolder createFromParcel(Parcel source) {
            return new LocalMediaFolder(source);
        }

        @Override
        public LocalMediaFolder[] newArray(int size) {
            return new LocalMediaFolder[size];
        }
    };
}
