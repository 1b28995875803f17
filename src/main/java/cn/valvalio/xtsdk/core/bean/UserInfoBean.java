/*
 * Parcelable user profile with nickname, head image, phone and remark. Lombok @Getter and @Setter
 * supply the accessors not declared here. The declared getters replace an empty nickname or head
 * image with values from the AppHolder singleton, and an empty remark with "". The parcel
 * constructor and writeToParcel move the four fields in the same order.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.AppHolder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserInfoBean implements Parcelable {

    private String nickName;
    private String headImage;

    private String phone;

    private String remark;

    public UserInfoBean() {
    }

    public UserInfoBean(String nickName, String headImage) {
        this.nickName = nickName;
        this.headImage = headImage;
    }

    /**
     * Must read the strings in exactly the order writeToParcel writes them (nickName, headImage,
     * phone, remark), or the values land in the wrong fields.
     */
    protected UserInfoBean(Parcel in) {
        nickName = in.readString();
        headImage = in.readString();
        phone = in.readString();
        remark = in.readString();
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * A null or empty nickname falls back to AppHolder's openId.
     */
    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? AppHolder.getInstance().openId : nickName;
    }

    /**
     * A null or empty headImage falls back to AppHolder's clientToken.
     */
    public String getHeadImage() {
        return TextUtils.isEmpty(headImage) ? AppHolder.getInstance().clientToken : headImage;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter results, so the fallback values above never go into
     * the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(headImage);
        dest.writeString(phone);
        dest.writeString(remark);
    }
}
