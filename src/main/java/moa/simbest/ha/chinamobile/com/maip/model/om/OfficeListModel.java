/*
 * Paged list response: start, pageCount, total and fstart counters plus a rows list of RowsBean
 * items. RowsBean is Parcelable, so one row can be handed between Android components. Its
 * writeToParcel and Parcel constructor move all 14 fields in one matching order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.om;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfficeListModel {

    /**
     * start : 0
     * total : 3237
     * rows : [{"actions":"","arcId":568,"rowNum":568,"archTitle":"额外的综合字15-50个中文鉴湖开发巴勒斯坦人经济运行分数无法覆盖k八个字双方都是类型","archTitleHtml":"【加急】额外的综合字15-50个中文鉴湖开发巴勒斯坦人经济运行分数无法覆盖k八个字双方都是类型","archDocNum":"11料","archSort":"公文档案;中共中央文件;1950-1987;省委","archUnit":"冰岛","orgSid":"5","archDate":"2008-12","isBorrow":0,"isCollect":0,"typeL1":"岗位办公","typeL2":"试点工作"},{"actions":"","arcId":569,"rowNum":569,"archTitle":"发了好看","archTitleHtml":"发了好看","archDocNum":null,"archSort":"会议记录;中共中央文件;1950-1987;省委","archUnit":"朝阳市","orgSid":"5","archDate":"2001-09","isBorrow":0,"isCollect":0,"typeL1":"岗位办公","typeL2":"政治生活"}]
     */

    public int start;
    /**
     * pageCount and fstart are absent from the sample payload, so they stay 0 when the JSON omits
     * them.
     */
    public int pageCount;
    public int total;
    public int fstart;
    public List<RowsBean> rows;

    /**
     * In the sample, archTitleHtml can differ from archTitle by an added prefix, so the two fields
     * are not interchangeable.
     */
    public static class RowsBean  implements Parcelable {

        /**
         * actions :
         * arcId : 568
         * rowNum : 568
         * archTitle : 额外的综合字15-50个中文鉴湖开发巴勒斯坦人经济运行分数无法覆盖k八个字双方都是类型
         * archTitleHtml : 【加急】额外的综合字15-50个中文鉴湖开发巴勒斯坦人经济运行分数无法覆盖k八个字双方都是类型
         * archDocNum : 11料
         * archSort : 公文档案;中共中央文件;1950-1987;省委
         * archUnit : 冰岛
         * orgSid : 5
         * archDate : 2008-12
         * isBorrow : 0
         * isCollect : 0
         * typeL1 : 岗位办公
         * typeL2 : 试点工作
         */

        public String actions;
        public int arcId;
        public int rowNum;
        public String archTitle;
        public String archTitleHtml;
        /**
         * May be null, as in the second sample row; writeString and readString carry that null
         * through the parcel.
         */
        public String archDocNum;
        /**
         * The sample value is a semicolon-separated list of segments.
         */
        public String archSort;
        public String archUnit;
        public String orgSid;
        public String archDate;
        /**
         * Sample values are 0; isBorrow and isCollect are kept as ints rather than booleans, so
         * checks must compare numbers.
         */
        public int isBorrow;
        public int isCollect;
        public String typeL1;
        public String typeL2;



        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The writes must keep the same order and types as the reads in RowsBean(Parcel). For
         * example, moving archTitle after archTitleHtml on one side only would swap those two
         * strings when the row is rebuilt.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.actions);
            dest.writeInt(this.arcId);
            dest.writeInt(this.rowNum);
            dest.writeString(this.archTitle);
            dest.writeString(this.archTitleHtml);
            dest.writeString(this.archDocNum);
            dest.writeString(this.archSort);
            dest.writeString(this.archUnit);
            dest.writeString(this.orgSid);
            dest.writeString(this.archDate);
            dest.writeInt(this.isBorrow);
            dest.writeInt(this.isCollect);
            dest.writeString(this.typeL1);
            dest.writeString(this.typeL2);
        }

        public RowsBean() {
        }

        protected RowsBean(Parcel in) {
            this.actions = in.readString();
            this.arcId = in.readInt();
            this.rowNum = in.readInt();
            this.archTitle = in.readString();
            this.archTitleHtml = in.readString();
            this.archDocNum = in.readString();
            this.archSort = in.readString();
            this.archUnit = in.readString();
            this.orgSid = in.readString();
            this.archDate = in.readString();
            this.isBorrow = in.readInt();
            this.isCollect = in.readInt();
            this.typeL1 = in.readString();
            this.typeL2 = in.readString();
        }

        /**
         * Android finds this static CREATOR by name when unparcelling; newArray gives typed arrays
         * for parcelled lists.
         */
        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
