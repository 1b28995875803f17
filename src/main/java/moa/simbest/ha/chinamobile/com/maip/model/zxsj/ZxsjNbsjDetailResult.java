/*
 * Holds one detail record together with two child lists that share the keys id, projectName,
 * projectReason and emphasis. The outer class has no @SerializedName annotations, so each JSON key
 * must match its Java field name exactly. Entries in interiorPlanSubList can be passed between
 * Android components through a Parcel. Entries in dataList use Java serialization instead. Fields
 * declared as Object accept any JSON value, but none of them carry any typed meaning in this
 * class.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZxsjNbsjDetailResult {

    public String createdTime;
    public String modifiedTime;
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
    public Object interiorId;
    public String pmInsId;
    public String truename;
    public String displayName;
    public String username;
    public String title;
    public String company;
    /**
     * Each element is Parcelable, so the whole list can be written to a Parcel. Only the fields
     * copied by writeToParcel keep their values after the trip.
     */
    public List<InteriorPlanSubListDTO> interiorPlanSubList;
    /**
     * Carries the same four text keys as InteriorPlanSubListDTO but in a Serializable form, so all
     * four values survive Java serialization without a hand-kept field order.
     */
    public List<DataContent> dataList;

    /**
     * Only the 14 String, boolean and int fields travel through a Parcel. The Object-typed fields,
     * from manager down to projectType, are neither written nor read, so they are null on any
     * instance rebuilt from a Parcel.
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
         * A Parcel is a flat sequence with no field names, so these reads must follow
         * writeToParcel exactly. If a new field is added to only one side, every value after it
         * shifts into the wrong field.
         */
        protected InteriorPlanSubListDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The boolean travels as one byte. 1 means true and 0 means false, and any other
            // non-zero byte also reads back as true.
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
         * Android uses this CREATOR to rebuild single instances and arrays. Both calls delegate to
         * the protected Parcel constructor.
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
