/*
 * Gson binding target for one detail record, with Android Parcel support on its two nested list
 * types. The outer fields are filled by exact JSON key: creditMap groups CreditMapBean lists under
 * arbitrary string keys, creditInfos and fileList are flat lists, and file entries reuse
 * MMDetailResult.NmaFileBean. The outer class is not Parcelable, so only CreditMapBean and
 * CreditInfo objects can go into a Parcel. Each writes and reads its fields in one fixed order,
 * and its Parcel constructor and writeToParcel must stay in step.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scbywgl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class ScbywglDetailResult {


    @SerializedName("pmInsId")
    public String pmInsId;
    /**
     * Each JSON object key becomes a map key and its array value a list of CreditMapBean; the
     * field is null when the key is absent.
     */
    @SerializedName("creditMap")
    public Map<String, List<CreditMapBean>> creditMap;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("title")
    public String title;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("fileIds")
    public Object fileIds;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("applicationUserName")
    public String applicationUserName;
    @SerializedName("feedbackContent")
    public String feedbackContent;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("id")
    public String id;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("orderNum")
    public String orderNum;
    @SerializedName("orderType")
    public String orderType;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("applicationDeptName")
    public String applicationDeptName;
    @SerializedName("applicationContent")
    public String applicationContent;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("creator")
    public String creator;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    /**
     * CreditInfo rows bound independently of creditMap; nothing in this class copies entries
     * between the two.
     */
    @SerializedName("creditInfos")
    public List<CreditInfo> creditInfos;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("fileList")
    public List<MMDetailResult.NmaFileBean> fileList;


    /**
     * Also Serializable, so Java serialization writes every non-transient field, including
     * attachmentFiles and its elements, which must therefore be Serializable for that path to
     * succeed.
     */
    public static class CreditMapBean implements Parcelable, Serializable {

        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("contractCode")
        public String contractCode;
        @SerializedName("remake")
        public String remake;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("id")
        public String id;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("contractName")
        public String contractName;
        @SerializedName("reducePenalSum")
        public String reducePenalSum;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("attachmentFileId")
        public String attachmentFileId;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("clientCode")
        public String clientCode;
        @SerializedName("penalSum")
        public String penalSum;
        @SerializedName("attachmentFiles")
        public List<MMDetailResult.NmaFileBean> attachmentFiles;

        /**
         * Gson uses this no-arg constructor when it creates the bean, so attachmentFiles starts
         * empty and stays empty when the key is absent; an explicit JSON null still overwrites it
         * with null.
         */
        public CreditMapBean() {
            attachmentFiles = new ArrayList<>();
        }

        /**
         * Reads values in exactly the order writeToParcel writes them; a Parcel carries no field
         * names, so reordering or adding a field on only one side shifts every later read.
         * pagesize, eeDate, removedTime, orderByClause, pageIndex and ssDate are not carried and
         * come back null.
         */
        protected CreditMapBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            pmInsId = in.readString();
            clientCode = in.readString();
            contractCode = in.readString();
            contractName = in.readString();
            penalSum = in.readString();
            reducePenalSum = in.readString();
            remake = in.readString();
            attachmentFileId = in.readString();
            // createTypedArrayList returns null when a null list was written, so a null
            // attachmentFiles survives the round trip as null rather than as an empty list.
            attachmentFiles = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Worked case: Boolean.FALSE writes 2, which the reader maps back through tmpEnabled
            // == 1 to false, while null writes 0 and comes back null.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(pmInsId);
            dest.writeString(clientCode);
            dest.writeString(contractCode);
            dest.writeString(contractName);
            dest.writeString(penalSum);
            dest.writeString(reducePenalSum);
            dest.writeString(remake);
            dest.writeString(attachmentFileId);
            dest.writeTypedList(attachmentFiles);
        }

        /**
         * Android calls createFromParcel to rebuild an instance and newArray to size an array;
         * Creator resolves to Parcelable.Creator through the implemented interface.
         */
        public static final Creator<CreditMapBean> CREATOR = new Creator<CreditMapBean>() {
            @Override
            public CreditMapBean createFromParcel(Parcel in) {
                return new CreditMapBean(in);
            }

            @Override
            public CreditMapBean[] newArray(int size) {
                return new CreditMapBean[size];
            }
        };
    }

    /**
     * Parcelable and Serializable like CreditMapBean, but with only seven fields, and its Parcel
     * order puts attachmentFiles first, so the two parcel formats are not interchangeable.
     */
    public static class CreditInfo implements Parcelable, Serializable {


        @SerializedName("contractCode")
        public String contractCode;
        @SerializedName("contractName")
        public String contractName;
        @SerializedName("attachmentFiles")
        public List<MMDetailResult.NmaFileBean> attachmentFiles;
        @SerializedName("clientCode")
        public String clientCode;
        @SerializedName("penalSum")
        public String penalSum;
        @SerializedName("remake")
        public String remake;
        @SerializedName("reducePenalSum")
        public String reducePenalSum;


        /**
         * Unlike CreditMapBean, this leaves attachmentFiles null, so a payload without that key
         * yields null rather than an empty list.
         */
        public CreditInfo() {
        }

        /**
         * Mirrors writeToParcel field for field, starting with the typed list; both sides must
         * change together.
         */
        protected CreditInfo(Parcel in) {
            attachmentFiles = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
            clientCode = in.readString();
            contractCode = in.readString();
            contractName = in.readString();
            penalSum = in.readString();
            reducePenalSum = in.readString();
            remake = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(attachmentFiles);
            dest.writeString(clientCode);
            dest.writeString(contractCode);
            dest.writeString(contractName);
            dest.writeString(penalSum);
            dest.writeString(reducePenalSum);
            dest.writeString(remake);
        }

        public static final Creator<CreditInfo> CREATOR = new Creator<CreditInfo>() {
            @Override
            public CreditInfo createFromParcel(Parcel in) {
                return new CreditInfo(in);
            }

            @Override
            public CreditInfo[] newArray(int size) {
                return new CreditInfo[size];
            }
        };
    }


}
