/*
 * Carries two numbers for the calendar: how many entries are unfinished and a long time value for
 * the nearest one. Its fields are filled only by the Parcel constructor, which reads them in the
 * order writeToParcel writes them. CREATOR lets Android rebuild instances from a Parcel, and
 * equals and hashCode compare both fields.
 */
package cn.valvalio.xtsdk.core.calender;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未完成事项和最近日子
 */
public class UnCompletedAndRecentTimeInfo implements Parcelable {

    private int unfinishedNum;//未完成的日程数量
    private long recentTime;//最近日程时间

    protected boolean canEqual(Object o) {
        return o instanceof UnCompletedAndRecentTimeInfo;
    }


    public boolean equals(Object o) {
        if (o == this) {
            return true;

        } else if (!(o instanceof UnCompletedAndRecentTimeInfo)) {
            return false;
        } else {
            UnCompletedAndRecentTimeInfo other = (UnCompletedAndRecentTimeInfo) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getUnfinishedNum() != other.getUnfinishedNum()) {
                return false;
            } else {
                // recentTime is the last field, so its comparison is the result.
                return this.getRecentTime() == other.getRecentTime();
            }
        }
    }


    public int hashCode() {
        // Example: unfinishedNum 2 and recentTime 0 give (2 + 59) * 59 + 0 = 3599.
        int result = this.getUnfinishedNum() + 59;
        long recent = this.getRecentTime();
        result = result * 59 + (int) (recent >>> 32 ^ recent);
        return result;
    }


    public String toString() {
        return "UnCompletedAndRecentTimeInfo(unfinishedNum=" + this.getUnfinishedNum() + ", recentTime=" + this.getRecentTime() + ")";
    }

    public int getUnfinishedNum() {
        return this.unfinishedNum;
    }

    public long getRecentTime() {
        return this.recentTime;
    }

    /**
     * No setters exist, so these two reads are the only place the fields get values; the int must
     * come before the long, as in writeToParcel.
     */
    protected UnCompletedAndRecentTimeInfo(Parcel in) {
        unfinishedNum = in.readInt();
        recentTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unfinishedNum);
        dest.writeLong(recentTime);
    }

    @Override
    public int describeContents() {
        // 0 since only an int and a long are written, with no file descriptors.
        return 0;
    }

    public static final Creator<UnCompletedAndRecentTimeInfo> CREATOR = new Creator<UnCompletedAndRecentTimeInfo>() {
        @Override
        public UnCompletedAndRecentTimeInfo createFromParcel(Parcel in) {
            return new UnCompletedAndRecentTimeInfo(in);
        }

        @Override
        public UnCompletedAndRecentTimeInfo[] newArray(int size) {
            return new UnCompletedAndRecentTimeInfo[size];
        }
    };

}
