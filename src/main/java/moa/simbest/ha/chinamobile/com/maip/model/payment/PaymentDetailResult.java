/*
 * Holds a decoded detail reply: a success flag, a message, the item's descriptive fields in
 * dataList, its processing log in logInfo, and the actions offered in actionInfo. Only
 * ActionListBean implements Parcelable, so the actions alone can be written into an Android Parcel
 * and rebuilt.
 */
package moa.simbest.ha.chinamobile.com.maip.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentDetailResult {

    /**
     * status : true
     * message : 查询数据成功.
     * dataList : [{"elementSetName":"现金流量要素","paySlipName":"资本费支出","userRespName":" 集成维护采购部主任,普通会计岗,集成维护采购部-普通会计岗,系统维护采购部主任,资源管理采购部主任","periodName":"201904","payDesc":"测试","consolidation_set_name":"安徽公司合并明细"}]
     * actionInfo : [{"actionId":"agree","actionName":"同意","actionType":"ActualExecute"},{"actionId":"reject","actionName":"不同意","actionType":"ActualExecute"},{"actionId":"callback","actionName":"回退","actionType":"ActualExecute"}]
     */


    public String message;
    public boolean status;
    public List<DataListBean> dataList;
    public List<LogInfoBean> logInfo;
    public List<ActionListBean> actionInfo;


    public static class DataListBean {
        /**
         * elementSetName : 现金流量要素
         * paySlipName : 资本费支出
         * userRespName :  集成维护采购部主任,普通会计岗,集成维护采购部-普通会计岗,系统维护采购部主任,资源管理采购部主任
         * periodName : 201904
         * payDesc : 测试
         * consolidation_set_name : 安徽公司合并明细
         */

        public String elementSetName;
        public String paySlipName;
        public String userRespName;
        public String periodName;
        public String payDesc;
        public String consolidation_set_name;


    }

    /**
     * One processing step; besides the sample's keys it carries an approver, and in the sample
     * recDate and comment are blank on the opening step.
     */
    public static class LogInfoBean {
        /**
         * stepName : 开始
         * subDate : 2019/04/25 00:34:54
         * status : 已提交
         * recDate :
         * comment :
         */

        public String stepName;
        public String approver;
        public String subDate;
        public String status;
        public String recDate;
        public String comment;


    }

    /**
     * CREATOR and the Parcel constructor must read back exactly what writeToParcel wrote, field
     * for field.
     */
    public static class ActionListBean implements Parcelable {
        /**
         * actionId : agree
         * actionName : 同意
         * actionType : ActualExecute
         */

        public String actionId;
        public String actionName;
        public String actionType;


        /**
         * Android finds this static field by reflection when unparceling; newArray supplies typed
         * arrays of actions.
         */
        public static final Creator<ActionListBean> CREATOR = new Creator<ActionListBean>() {
            @Override
            public ActionListBean createFromParcel(Parcel source) {
                return new ActionListBean(source);
            }

            @Override
            public ActionListBean[] newArray(int size) {
                return new ActionListBean[size];
            }
        };

        /**
         * 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings go out as actionId, actionName, actionType; the Parcel constructor reads
            // them in this order, so reordering either side shifts values into the wrong fields.
            dest.writeString(this.actionId);
            dest.writeString(this.actionName);
            dest.writeString(this.actionType);
        }

        /**
         * Declaring the Parcel constructor drops Java's implicit default one, so this keeps plain
         * construction available.
         */
        public ActionListBean() {
        }

        protected ActionListBean(Parcel in) {
            // A null written by writeString comes back as null here.
            this.actionId = in.readString();
            this.actionName = in.readString();
            this.actionType = in.readString();
        }
    }
}
