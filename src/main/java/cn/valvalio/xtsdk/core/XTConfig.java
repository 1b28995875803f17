/*
 * Carries the SDK's feature switches and call limits, and passes them between components through
 * an Android Parcel. Each switch defaults to false; the invite count defaults to 3 and the answer
 * wait to 60 seconds.
 */
package cn.valvalio.xtsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SDK feature switches and limits, kept by ConfigCache in memory and in a private file.
 */
public class XTConfig implements Parcelable {

    public boolean privateChat;
    public boolean groupChat;
    public boolean systemMessage;
    public boolean organizationOnly;
    public boolean imEnabled;
    public boolean enableMeeting;
    // how many times an unanswered call invite is sent
    public int maxNotifyCount = 3;
    // seconds to wait for the callee to answer
    public int timeout = 60;

    /**
     * Leaves every switch false and the limits at 3 and 60. getDefault() returns exactly this.
     */
    public XTConfig() {
    }

    protected XTConfig(Parcel in) {
        // Reads back in the exact order writeToParcel writes: six booleans of one byte each, with
        // any nonzero byte meaning true, then the two ints. A field added to one method must be
        // added at the same place in the other.
        privateChat = in.readByte() != 0;
        groupChat = in.readByte() != 0;
        systemMessage = in.readByte() != 0;
        organizationOnly = in.readByte() != 0;
        imEnabled = in.readByte() != 0;
        enableMeeting = in.readByte() != 0;
        maxNotifyCount = in.readInt();
        timeout = in.readInt();
    }

    public static XTConfig getDefault() {
        return new XTConfig();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (privateChat ? 1 : 0));
        dest.writeByte((byte) (groupChat ? 1 : 0));
        dest.writeByte((byte) (systemMessage ? 1 : 0));
        dest.writeByte((byte) (organizationOnly ? 1 : 0));
        dest.writeByte((byte) (imEnabled ? 1 : 0));
        dest.writeByte((byte) (enableMeeting ? 1 : 0));
        dest.writeInt(maxNotifyCount);
        dest.writeInt(timeout);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<XTConfig> CREATOR = new Creator<XTConfig>() {
        @Override
        public XTConfig createFromParcel(Parcel in) {
            return new XTConfig(in);
        }

        @Override
        public XTConfig[] newArray(int size) {
            return new XTConfig[size];
        }
    };
}
