/*
 * Holds a detail record that combines the fields of ZxsjNdsjDetailResult with a typed
 * interiorPlanSubList of Parcelable entries. The outer class has no annotations, so JSON keys must
 * equal the Java field names. The primitive enabled field reads false when its key is absent.
 * Child entries can cross Android component boundaries through a Parcel, but only some of their
 * fields survive that trip. dataList entries use Java serialization instead.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZxsjNdsjDetailResult2 {


    public String createdTime;
    public String modifiedTime;
    /**
     * A primitive boolean, so a missing JSON key gives false rather than null.
     */
    public boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public String departmentName;
    public String year;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object removedTime;
    public Object processType;
    public String isFinish;
    public String pmInsId;
    public String pmInsTitle;
    public String truename;
    public String displayName;
    public Object processInstId;
    public String departmentCode;
    public Object projectType;
    public String explain;
    public String title;
    public String timeLimit;
    public String username;
    /**
     * Typed list, so Gson builds InteriorPlanSubListDTO objects directly. ZxsjNdsjDetailResult
     * holds the same key as a plain Object.
     */
    public List<InteriorPlanSubListDTO> interiorPlanSubList;
    public List<DataContent> dataList;


    /**
     * Parceling keeps createdTime through displayName plus doneNum, which is 14 values. Every
     * Object field is skipped, so a copy rebuilt from a Parcel has null in manager, projectLeader,
     * publish*, the date and page fields and projectType.
     */
    public static class InteriorPlanSubListDTO implements Parcelable {

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String year;
        public String projectName;
        public String projectReason;
        public String emphasis;
        public String interiorId;
        public String truename;
        public String displayName;
        public int doneNum;
        public Object manager;
        public Object projectLeader;
        public Object publishNumber;
        public Object publishState;
        public Object publishDate;
        public Object coverProcess;
        public Object isMenuName;
        public Object createDisplayName;
        public Object currentGeneration;
        public Object isCurrentGeneration;
        public Object leaderUserNames;
        public Object managerUsername;
        public Object projectLeaderUsername;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object removedTime;
        public Object projectType;

        /**
         * The reads mirror writeToParcel one for one. Reordering or inserting on only one side
         * shifts later values, for example putting projectName text into year.
         */
        protected InteriorPlanSubListDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Any non-zero byte counts as true, matching the 1 or 0 written for enabled.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            year = in.readString();
            projectName = in.readString();
            projectReason = in.readString();
            emphasis = in.readString();
            interiorId = in.readString();
            truename = in.readString();
            displayName = in.readString();
            // doneNum comes last on both sides, so it is the final int in the Parcel.
            doneNum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(year);
            dest.writeString(projectName);
            dest.writeString(projectReason);
            dest.writeString(emphasis);
            dest.writeString(interiorId);
            dest.writeString(truename);
            dest.writeString(displayName);
            dest.writeInt(doneNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework calls createFromParcel for each element and newArray for typed arrays.
         * Both only create objects and do no validation.
         */
        public static final Creator<InteriorPlanSubListDTO> CREATOR = new Creator<InteriorPlanSubListDTO>() {
            @Override
            public InteriorPlanSubListDTO createFromParcel(Parcel in) {
                return new InteriorPlanSubListDTO(in);
            }

            @Override
            public InteriorPlanSubListDTO[] newArray(int size) {
                return new InteriorPlanSubListDTO[size];
            }
        };
    }

    /**
     * A Serializable entry carrying id, projectName, projectReason and emphasis. Java
     * serialization stores all four values without a hand-written order.
     */
    public static class  DataContent implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("projectReason")
        public String projectReason;
        @SerializedName("emphasis")
        public String emphasis;
    }
}
