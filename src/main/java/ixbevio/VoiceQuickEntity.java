/*
 * Parcelable voice record. writeToParcel and the Parcel constructor must keep the same order:
 * timestamp, title, status, message, sourceUrl, resultUrl.
 */
package ixbevio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class VoiceQuickEntity implements Parcelable {

    public Long timestamp;

    public String title;

    public Integer status;
    public String message;
    public List<String> tags;
    public String sourceUrl;
    public String resultUrl;

    public VoiceQuickEntity() {

    }

    /**
     * timestamp and status are read as primitives, so a rebuilt entity never has them null.
     */
    protected VoiceQuickEntity(Parcel in) {
        timestamp = in.readLong();
        title = in.readString();
        status = in.readInt();
        message = in.readString();
        sourceUrl = in.readString();
        resultUrl = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // timestamp and status are unboxed here, so both must be non-null before parceling, or a
        // NullPointerException is thrown.
        dest.writeLong(timestamp);
        dest.writeString(title);
        dest.writeInt(status);
        dest.writeString(message);

        dest.writeString(sourceUrl);
        dest.writeString(resultUrl);
    }

    public static final Creator<VoiceQuickEntity> CREATOR = new Creator<VoiceQuickEntity>() {
        @Override
        public final VoiceQuickEntity createFromParcel(Parcel in) {
            return new VoiceQuickEntity(in);
        }

        @Override
        public final VoiceQuickEntity[] newArray(int size) {
            return new VoiceQuickEntity[size];
        }
    };
}
