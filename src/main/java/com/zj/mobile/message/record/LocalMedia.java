/*
 * Describes one media file (path, thumbnail, size, dimensions, mime type, selection and
 * compression flags) and carries it across Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must write and read fields in exactly the same order, which is not the
 * declaration order; CREATOR is the entry point Android uses to rebuild instances.
 */
package com.zj.mobile.message.record;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private long dateAdded;
    private String fileName;
    private String path;
    private String thumbnailPath;
    private long size;
    private boolean selected;
    public int position;
    private int orientation;
    private boolean cut;
    private String mimeType;
    private boolean compressed;
    private int width;
    private int height;
    private int rotation;

    public LocalMedia() {
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dateAdded);
        dest.writeString(this.path);
        dest.writeString(this.fileName);
        dest.writeString(this.thumbnailPath);
        dest.writeLong(this.size);
        // Booleans go out as one byte, 1 or 0, and come back true for any nonzero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cut ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orientation);
        dest.writeInt(this.rotation);
    }

    protected LocalMedia(Parcel in) {
        this.dateAdded = in.readLong();
        this.path = in.readString();
        this.fileName = in.readString();
        this.thumbnailPath = in.readString();
        this.size = in.readLong();
        this.selected = in.readByte() != 0;
        this.cut = in.readByte() != 0;
        this.position = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
        this.compressed = in.readByte() != 0;
        this.orientation = in.readInt();
        this.rotation = in.readInt();
    }

    public static final Parcelable.Creator<LocalMedia> CREATOR = new Parcelable.Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

}
