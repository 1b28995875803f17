/*
 * Describes one cutover-detail row that is both shown in a SmartTable and passed between Android
 * components as a Parcelable. Fields marked @SmartColumn become table columns, numbered by ids 1
 * to 12. The id, networkType, overlandCity, department, cutoverContent and execute-time fields are
 * carried only as data. Parceling writes and reads all nineteen string fields in one fixed
 * sequence, shared by writeToParcel and the Parcel constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import android.os.Parcel;
import android.os.Parcelable;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 割接表格 详情
 **/
@SmartTable(name = "割接详情表")
public class NCTableDetailItem implements Parcelable {

    /**
     * Android rebuilds parceled instances through this static CREATOR field, and unmarshalling
     * fails without it.
     */
    public static final Creator<NCTableDetailItem> CREATOR = new Creator<NCTableDetailItem>() {
        @Override
        public NCTableDetailItem createFromParcel(Parcel in) {
            return new NCTableDetailItem(in);
        }

        @Override
        public NCTableDetailItem[] newArray(int size) {
            return new NCTableDetailItem[size];
        }
    };

    /**
     * The order here must match the Parcel constructor field for field. Moving or adding a line on
     * one side only shifts every later value; for example, swapping title and cutLevel here would
     * put each value into the other's field. Null strings survive the trip, because writeString
     * and readString carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cutoverContent);
        dest.writeString(networkType);
        dest.writeString(overlandCity);
        dest.writeString(executeStartTime);
        dest.writeString(executeEndTime);
        dest.writeString(department);
        dest.writeString(announceId);
        dest.writeString(applicant);
        dest.writeString(cutoverProfessional);
        dest.writeString(cutLevel);
        dest.writeString(title);
        dest.writeString(cutoverStartTime);
        dest.writeString(cutoverEndTime);
        dest.writeString(cutoverType);
        dest.writeString(leadDepartment);
        dest.writeString(cuttingResults);
        dest.writeString(cuttingTime);
        dest.writeString(causeFailure);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    /**
     * Leaves all fields null, for code that assigns them directly.
     */
    public NCTableDetailItem() {
    }

    /**
     * Reads the nineteen strings in the exact sequence in which writeToParcel wrote them.
     */
    protected NCTableDetailItem(Parcel in) {
        id = in.readString();
        cutoverContent = in.readString();
        networkType = in.readString();
        overlandCity = in.readString();
        executeStartTime = in.readString();
        executeEndTime = in.readString();
        department = in.readString();
        announceId = in.readString();
        applicant = in.readString();
        cutoverProfessional = in.readString();
        cutLevel = in.readString();
        title = in.readString();
        cutoverStartTime = in.readString();
        cutoverEndTime = in.readString();
        cutoverType = in.readString();
        leadDepartment = in.readString();
        cuttingResults = in.readString();
        cuttingTime = in.readString();
        causeFailure = in.readString();
    }

    public String id;

    @SmartColumn(name = "割接编号", id = 1)
    public String announceId;

    @SmartColumn(name = "割接标题", id = 2)
    public String title;

    public String networkType;
    public String overlandCity;

    @SmartColumn(name = "申请人", id = 3)
    public String applicant;

    @SmartColumn(name = "专业类别", id = 4)
    public String cutoverProfessional;

    @SmartColumn(name = "牵头部门", id = 5)
    public String leadDepartment;

    @SmartColumn(name = "割接级别", id = 6)
    public String cutLevel;

    @SmartColumn(name = "割接类型", id = 7)
    public String cutoverType;


    /**
     * minWidth = 150 is passed to the table library for the time columns.
     */
    @SmartColumn(name = "割接开始时间", id = 8, minWidth = 150)
    public String cutoverStartTime;


    @SmartColumn(name = "割接结束时间", id = 9, minWidth = 150)
    public String cutoverEndTime;


    @SmartColumn(name = "割接结果", id = 10)
    public String cuttingResults;

    /**
     * 系统接口拿到的字段
     */
    public String department;
    public String cutoverContent;
    public String executeStartTime;
    public String executeEndTime;


    @SmartColumn(name = "割接完成时间", id = 11, minWidth = 150)
    public String cuttingTime;

    @SmartColumn(name = "割接失败原因", id = 12)
    public String causeFailure;

}
