/*
 * Holds one page of refund orders from a paged query: page metadata, sort flags and a list of
 * ContentBean orders. ContentBean is Parcelable, so an order can be written to and rebuilt from an
 * Android Parcel. Its constructor reads the fields back in the same order that writeToParcel
 * writes them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hfwcfh;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * @description------------退费页面列表页面：工单 订单
 */
public class HfwcfhListOrderResult {

    /**
     * content : []
     * pageable : {"sort":{"sorted":true,"unsorted":false,"empty":false},"offset":0,"pageSize":10,"pageNumber":0,"paged":true,"unpaged":false}
     * totalPages : 1
     * last : true
     * totalElements : 1
     * size : 10
     * number : 0
     * sort : {"sorted":true,"unsorted":false,"empty":false}
     * first : true
     * numberOfElements : 0
     * empty : false
     */

    @SerializedName("pageable")
    public PageableBean pageable;
    /**
     * Page fields are boxed, so any that are absent stay null, and unboxing them without a check
     * throws NullPointerException. In the sample above, one element at size 10 gives one page, so
     * first and last are both true.
     */
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("sort")
    public SortBeanX sort;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;

        public static class SortBean {
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }

    /**
     * Holds the same three flags as the nested SortBean in a separate class, so a change to one is
     * not seen by the other.
     */
    public static class SortBeanX {
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    /**
     * There is no no-arg constructor, so Gson allocates instances without calling the Parcel
     * constructor.
     */
    public static class ContentBean implements Parcelable {
        @SerializedName("title")
        public String title;//---------------标题
        @SerializedName("pmInsId")
        public String pmInsId;//-------------流程ID
        @SerializedName("orderNum")
        public String orderNum;//------------工单编号
        @SerializedName("refundAmount")
        public String refundAmount;//--------退款金额
        @SerializedName("completionTime")
        public String completionTime;//------办结时间
        @SerializedName("applicantCompany")
        public String applicantCompany;//----申请单位
        @SerializedName("applicant")
        public String applicant;//-----------申请人
        @SerializedName("applicantPhone")
        public String applicantPhone;//------申请人电话
        @SerializedName("createdTime")
        public String createdTime;//---------创建时间
        /**
         * attachmentId and zgDescription are Object and are not parcelled, so both are null in a
         * copy rebuilt from a Parcel.
         */
        @SerializedName("attachmentId")
        public Object attachmentId;//--------附件id
        @SerializedName("attFile")
        public List<MMDetailResult.NmaFileBean> attFile;//-----------------附件（文件）
        @SerializedName("refundReason")
        public String refundReason;//--------退款原因
        @SerializedName("zgDescription")
        public Object zgDescription;

        /**
         * Reads ten strings and then the file list, in exactly the order writeToParcel writes
         * them; adding, removing or reordering a field on one side only shifts every later read.
         */
        protected ContentBean(Parcel in) {
            title = in.readString();
            pmInsId = in.readString();
            orderNum = in.readString();
            refundAmount = in.readString();
            completionTime = in.readString();
            applicantCompany = in.readString();
            applicant = in.readString();
            applicantPhone = in.readString();
            createdTime = in.readString();
            refundReason = in.readString();
            // A list written as null is read back as null; otherwise each file is rebuilt through
            // NmaFileBean.CREATOR.
            attFile = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        }

        /**
         * Required by Parcelable: Android looks up this static field by name to rebuild single
         * instances and arrays.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(pmInsId);
            dest.writeString(orderNum);
            dest.writeString(refundAmount);
            dest.writeString(completionTime);
            dest.writeString(applicantCompany);
            dest.writeString(applicant);
            dest.writeString(applicantPhone);
            dest.writeString(createdTime);
            dest.writeString(refundReason);
            // writeTypedList writes -1 for a null list, otherwise the size and then each element.
            // It is last here because the matching read is last.
            dest.writeTypedList(attFile);
        }


    }
}
