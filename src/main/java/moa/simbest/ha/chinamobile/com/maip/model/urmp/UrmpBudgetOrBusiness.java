/*
 * Carries one selectable list entry as public String fields plus an isChoose flag, and lets it
 * travel between Android components in a Parcel. writeToParcel and the Parcel constructor move the
 * same fields in the same order, and CREATOR lets the framework rebuild single instances and
 * arrays.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：URMP项目查询中的接单专业和预算查询结构
 */
public class UrmpBudgetOrBusiness implements Parcelable {


    public String name;             //接单专业或预算查询的名称
    public String sysUserName;      //分管领导
    public String year;             //年份
    public String totalAmount;      //年度预算总额
    public String remainingAmount;  //年度预算剩余
    public boolean isChoose = false;//是否选中

    public String poductname;      //产品名称

    /**
     * The framework looks this field up by its exact public static name; without it the object
     * cannot be rebuilt from a Parcel.
     */
    public static final Creator<UrmpBudgetOrBusiness> CREATOR = new Creator<UrmpBudgetOrBusiness>() {
        @Override
        public UrmpBudgetOrBusiness createFromParcel(Parcel in) {
            return new UrmpBudgetOrBusiness(in);
        }

        @Override
        public UrmpBudgetOrBusiness[] newArray(int size) {
            return new UrmpBudgetOrBusiness[size];
        }
    };

    public String tag;           //标签
    public String vendorInfo;    //承担供应商
    public String createDate;    //发布日期

    public String room;



    public UrmpBudgetOrBusiness() {
    }

    /**
     * Reads must match writeToParcel one for one and in order; reading tag before poductname, for
     * example, would swap their values.
     */
    protected UrmpBudgetOrBusiness(Parcel in) {
        name = in.readString();
        sysUserName = in.readString();
        year = in.readString();
        totalAmount = in.readString();
        remainingAmount = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isChoose = in.readByte() != 0;
        poductname = in.readString();
        tag = in.readString();
        vendorInfo = in.readString();
        createDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sysUserName);
        dest.writeString(year);
        dest.writeString(totalAmount);
        dest.writeString(remainingAmount);
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeString(poductname);
        dest.writeString(tag);
        dest.writeString(vendorInfo);
        dest.writeString(createDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
