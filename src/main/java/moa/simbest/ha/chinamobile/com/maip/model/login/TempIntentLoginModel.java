/*
 * Carries phone number, password, main login name and a 4A flag as a Parcelable, so the values can
 * travel in an Intent back to the login page. writeToParcel and the Parcel constructor must write
 * and read the fields in the same order, because a Parcel is read in sequence. The boolean travels
 * as a single byte, 1 for true and 0 for false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于4A登陆后回到登录页面传递参数的模型
 */
public class TempIntentLoginModel  implements Parcelable {
    public String phoneNum;
    public String pwd;
    public String mainLoginName;
    public boolean is4A;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNum);
        dest.writeString(this.pwd);
        dest.writeString(this.mainLoginName);
        dest.writeByte(this.is4A ? (byte) 1 : (byte) 0);
    }

    public TempIntentLoginModel() {
    }

    protected TempIntentLoginModel(Parcel in) {
        this.phoneNum = in.readString();
        this.pwd = in.readString();
        this.mainLoginName = in.readString();
        // Any non-zero byte reads back as true.
        this.is4A = in.readByte() != 0;
    }

    public static final Creator<TempIntentLoginModel> CREATOR = new Creator<TempIntentLoginModel>() {
        @Override
        public TempIntentLoginModel createFromParcel(Parcel source) {
            return new TempIntentLoginModel(source);
        }

        @Override
        public TempIntentLoginModel[] newArray(int size) {
            return new TempIntentLoginModel[size];
        }
    };
}
