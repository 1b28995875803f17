/*
 * Carries one message to forward between screens as an Android Parcelable. The Parcel constructor
 * and writeToParcel move the same eleven fields in the same order, and CREATOR rebuilds an
 * instance through that constructor, so the three must change together. UploadInfo is a plain
 * holder of an upload result with getters and setters. The outer bean refers to it only through
 * the text in its uploadInfo field, not as a typed member.
 */
package com.zj.mobile.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message to forward, passed to the forward screen in the "forwardList" extra. For media,
 * path is the local file; uploadInfo is set (as JSON of UploadInfo) once the file has been
 * uploaded, so the sends can reuse it.
 */
public class ForwardBean implements Parcelable {
    public String path;
    public String contentType;
    public String uuid;
    public String extra;
    public String text;
    /**
     * Which screen started the forward.
     */
    public String from;
    public boolean isCombineForward;
    public String uploadInfo;
    public String emojiExtra;
    public String quickNotifyExtra;
    /**
     * 1 for a forward started from outside a chat (a single item from a viewer or share).
     */
    public int typeForward;

    /**
     * Leaves every field at its Java default (null strings, false, 0); the fields are public and
     * are set directly.
     */
    public ForwardBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so adding, dropping or moving a field on only one side shifts every later value; for
     * example, uploadInfo would then read emojiExtra's string.
     */
    protected ForwardBean(Parcel in) {
        path = in.readString();
        contentType = in.readString();
        uuid = in.readString();
        extra = in.readString();
        text = in.readString();
        from = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for isCombineForward.
        isCombineForward = in.readByte() != 0;
        uploadInfo = in.readString();
        emojiExtra = in.readString();
        quickNotifyExtra = in.readString();
        typeForward = in.readInt();
    }

    /**
     * Writes path first and typeForward last; the Parcel constructor reads the values back in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(contentType);
        dest.writeString(uuid);
        dest.writeString(extra);
        dest.writeString(text);
        dest.writeString(from);
        dest.writeByte((byte) (isCombineForward ? 1 : 0));
        dest.writeString(uploadInfo);
        dest.writeString(emojiExtra);
        dest.writeString(quickNotifyExtra);
        dest.writeInt(typeForward);
    }

    /**
     * Returns 0 because writeToParcel writes only strings, one byte and one int, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ForwardBean> CREATOR = new Creator<ForwardBean>() {
        @Override
        public ForwardBean createFromParcel(Parcel in) {
            return new ForwardBean(in);
        }

        @Override
        public ForwardBean[] newArray(int size) {
            return new ForwardBean[size];
        }
    };

    /**
     * Result of uploading a forwarded file.
     */
    public static class UploadInfo {
        private boolean success;
        private int errorCode;
        private String thumbnail;
        private String url;
        private String hash;
        private String fileName;
        private String fileType;
        private long size;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
