/*
 * Holds one news row as a Parcelable, so it can travel on its own or inside AllNews. writeToParcel
 * writes six strings and then two flag bytes, and the Parcel constructor, called through CREATOR,
 * reads them back in the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsModel implements Parcelable {

    public String ART_TITLE;
    public String ART_URL;
    public String IMG_SRC;
    public String TYPE;
    public String IMAGE;
    public String ART_CREATED;
    public boolean ART_TOPPED;
    public boolean hasRead;

    /**
     * Only ART_TITLE is set; the other strings stay null and both flags stay false until assigned.
     */
    public NewsModel(String ART_TITLE) {
        this.ART_TITLE = ART_TITLE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ART_TITLE);
        dest.writeString(this.ART_URL);
        dest.writeString(this.IMG_SRC);
        dest.writeString(this.TYPE);
        dest.writeString(this.IMAGE);
        dest.writeString(this.ART_CREATED);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The write order must
        // match the read order in the Parcel constructor, field by field.
        dest.writeByte(this.ART_TOPPED ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
    }

    protected NewsModel(Parcel in) {
        this.ART_TITLE = in.readString();
        this.ART_URL = in.readString();
        this.IMG_SRC = in.readString();
        this.TYPE = in.readString();
        this.IMAGE = in.readString();
        this.ART_CREATED = in.readString();
        // Any nonzero byte reads back as true, so a written 1 gives true and a written 0 gives
        // false.
        this.ART_TOPPED = in.readByte() != 0;
        this.hasRead = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NewsModel> CREATOR = new Parcelable.Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
