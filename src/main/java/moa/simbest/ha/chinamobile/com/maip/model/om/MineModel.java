/*
 * Paged list response: total and pageCount counters with a rows list of RowsMineModel records.
 * Each record is Parcelable, so a single row can be passed between Android components. Its
 * writeToParcel and Parcel constructor move all 27 fields in one fixed order with matching types.
 * The outer model is not Parcelable, so only rows travel that way.
 */
package moa.simbest.ha.chinamobile.com.maip.model.om;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MineModel {


    /**
     * total : 133
     * pageCount : 14
     */

    public int total;
    public int pageCount;
    public List<RowsMineModel> rows;


    public static class RowsMineModel implements Parcelable {




        /**
         * ORG_NAME : 行政部
         * TASK_ID : 2019123000000000003150
         * DOC_NUM : ZH-HC-0001
         * BORROWDATE : 1576667054000
         * ROW_NUM : 1
         * RETURNDATE : 1576667054000
         * ID : 2019123000000000002681
         * ARC_ID : 1
         * ISACCREDIT : 1
         * BORROW_DATE : 2019年12月18日
         * ARCH_TITLE : 65号文
         * ISPRACTICALITY : 1
         * CREATEDATE : 2019年12月18日
         * ARC_ORG_CODE : 行政部
         * RETURN_DATE : 2019年12月18日
         * ROWNUM_ : 1
         * ADMINID : 199
         * ORG_CODE : 行政部
         * ISAGREE : 1
         * CREATE_DATE : 1576667054000
         * BORROWREASON : 67针质量服务器
         * TYPE_L1 : 藏经阁
         * LEADOPINION : null
         */


        public String ORG_NAME;
        public String TASK_ID;
        public String DOC_NUM;
        /**
         * Held as long because the sample value 1576667054000 exceeds int's maximum of 2147483647;
         * RETURNDATE and CREATE_DATE use long for the same reason.
         */
        public long BORROWDATE;
        public int ROW_NUM;
        public long RETURNDATE;
        /**
         * Held as String because the 22-digit sample value exceeds long's maximum of
         * 9223372036854775807, which has 19 digits; TASK_ID is held the same way.
         */
        public String ID;
        public int ARC_ID;
        public int ISACCREDIT;
        public String BORROW_DATE;
        /**
         * Absent from the sample payload, like CREATER, TRUENAME and USERNAME, so it stays null
         * when the JSON lacks it; writeString and readString carry that null through the parcel.
         */
        public String DECISION_MAKER;
        public String ARCH_TITLE;
        public int ISPRACTICALITY;
        public String CREATEDATE;
        public String ARC_ORG_CODE;
        public String CREATER;
        public String RETURN_DATE;
        public int ROWNUM_;
        public String TRUENAME;
        public int ADMINID;
        public String ORG_CODE;
        public String USERNAME;
        public int ISAGREE;
        public long CREATE_DATE;
        public String BORROWREASON;
        public String TYPE_L1;
        /**
         * The sample shows null here; as a String it is parcelled and restored as null.
         */
        public String LEADOPINION;



        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each write must pair with the read at the same position in the Parcel constructor,
         * including its type. A writeLong paired with a readInt would shift every later field.
         * Adding a field means inserting it at the same place in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ORG_NAME);
            dest.writeString(this.TASK_ID);
            dest.writeString(this.DOC_NUM);
            dest.writeLong(this.BORROWDATE);
            dest.writeInt(this.ROW_NUM);
            dest.writeLong(this.RETURNDATE);
            dest.writeString(this.ID);
            dest.writeInt(this.ARC_ID);
            dest.writeInt(this.ISACCREDIT);
            dest.writeString(this.BORROW_DATE);
            dest.writeString(this.DECISION_MAKER);
            dest.writeString(this.ARCH_TITLE);
            dest.writeInt(this.ISPRACTICALITY);
            dest.writeString(this.CREATEDATE);
            dest.writeString(this.ARC_ORG_CODE);
            dest.writeString(this.CREATER);
            dest.writeString(this.RETURN_DATE);
            dest.writeInt(this.ROWNUM_);
            dest.writeString(this.TRUENAME);
            dest.writeInt(this.ADMINID);
            dest.writeString(this.ORG_CODE);
            dest.writeString(this.USERNAME);
            dest.writeInt(this.ISAGREE);
            dest.writeLong(this.CREATE_DATE);
            dest.writeString(this.BORROWREASON);
            dest.writeString(this.TYPE_L1);
            dest.writeString(this.LEADOPINION);

        }

        public RowsMineModel() {
        }

        /**
         * Reads in exactly writeToParcel's order and is reached through CREATOR.createFromParcel
         * when a row is rebuilt from a Parcel.
         */
        protected RowsMineModel(Parcel in) {
            this.ORG_NAME = in.readString();
            this.TASK_ID = in.readString();
            this.DOC_NUM = in.readString();
            this.BORROWDATE = in.readLong();
            this.ROW_NUM = in.readInt();
            this.RETURNDATE = in.readLong();
            this.ID = in.readString();
            this.ARC_ID = in.readInt();
            this.ISACCREDIT = in.readInt();
            this.BORROW_DATE = in.readString();
            this.DECISION_MAKER = in.readString();
            this.ARCH_TITLE = in.readString();
            this.ISPRACTICALITY = in.readInt();
            this.CREATEDATE = in.readString();
            this.ARC_ORG_CODE = in.readString();
            this.CREATER = in.readString();
            this.RETURN_DATE = in.readString();
            this.ROWNUM_ = in.readInt();
            this.TRUENAME = in.readString();
            this.ADMINID = in.readInt();
            this.ORG_CODE = in.readString();
            this.USERNAME = in.readString();
            this.ISAGREE = in.readInt();
            this.CREATE_DATE = in.readLong();
            this.BORROWREASON = in.readString();
            this.TYPE_L1 = in.readString();
            this.LEADOPINION = in.readString();

        }

        /**
         * Android looks up this static CREATOR field by name to unparcel rows; newArray supplies
         * typed arrays for parcelled lists.
         */
        public static final Parcelable.Creator<RowsMineModel> CREATOR = new Parcelable.Creator<RowsMineModel>() {
            @Override
            public RowsMineModel createFromParcel(Parcel source) {
                return new RowsMineModel(source);
            }

            @Override
            public RowsMineModel[] newArray(int size) {
                return new RowsMineModel[size];
            }
        };
    }
}
