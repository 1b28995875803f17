/*
 * Carries one banner entry (id, two titles, image URL and target URL) between Android components
 * as a Parcel. Lombok supplies getters, equals, hashCode and toString but no setters, so only the
 * Parcel constructor fills the fields.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 轮播内容
 *
 */
@Getter
@EqualsAndHashCode
@ToString
public class BannerInfo implements Parcelable {

    private int id;
    private String title;
    private String secondTitle;
    private String picUrl;
    private String skipUrl;

    public BannerInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering only one side
     * shifts every later value.
     */
    protected BannerInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        secondTitle = in.readString();
        picUrl = in.readString();
        skipUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(secondTitle);
        dest.writeString(picUrl);
        dest.writeString(skipUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and newArray only allocates
     * an empty array of the requested length.
     */
    public static final Parcelable.Creator<BannerInfo> CREATOR = new Parcelable.Creator<BannerInfo>() {
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

}
