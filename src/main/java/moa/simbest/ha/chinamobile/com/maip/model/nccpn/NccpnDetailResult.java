/*
 * Decodes a detailed JSON record with Gson into public fields, including three lists of
 * MMDetailResult.NmaFileBean file entries and a list of nested FeedbackModelsBean entries.
 * FeedbackModelsBean can also be written to and rebuilt from an Android Parcel and is marked
 * Serializable, so a single feedback entry can be passed on without the outer record, which has
 * neither. Parcelling works only because its constructor reads values in exactly the order
 * writeToParcel writes them. DrawFilesBean is a separate flat Gson mapping with no behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nccpn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NccpnDetailResult {

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("applySubject")
    public String applySubject;
    @SerializedName("applySummary")
    public String applySummary;
    @SerializedName("id")
    public String id;
    @SerializedName("username")
    public String username;
    @SerializedName("truename")
    public String truename;
    @SerializedName("handset")
    public String handset;
    @SerializedName("completionDate")
    public String completionDate;
    @SerializedName("cooperationUsername")
    public String cooperationUsername;
    @SerializedName("cooperationTruename")
    public String cooperationTruename;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives here (string, Double, Boolean, list
     * or map). The same holds for every Object field in this file.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("companyAndAepartment")
    public String companyAndAepartment;
    @SerializedName("duplicateTruename")
    public String duplicateTruename;
    @SerializedName("duplicateUsername")
    public String duplicateUsername;
    @SerializedName("feedbackLine")
    public Object feedbackLine;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * Read as a String, so Gson turns a JSON boolean or number under isDraft into its text; for
     * example, true becomes "true". Comparisons must therefore be on the text.
     */
    @SerializedName("isDraft")
    public  String  isDraft;

    /**
     * Has no annotation, but Gson still maps it under the key inMobile, because by default it
     * binds every non-transient field by its Java name. The initializer leaves it true when the
     * key is absent, since Gson builds this class through its implicit no-arg constructor.
     */
    public boolean inMobile = true;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("spare01")
    public Object spare01;
    @SerializedName("spare02")
    public Object spare02;
    @SerializedName("spare03")
    public Object spare03;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    /**
     * The three file lists are null, not empty, when their keys are missing, so callers must
     * null-check before iterating. Their element type comes from MMDetailResult, not from
     * DrawFilesBean below.
     */
    @SerializedName("drawFiles")
    public List<MMDetailResult.NmaFileBean> drawFiles;
    @SerializedName("transferFiles")
    public List<MMDetailResult.NmaFileBean> transferFiles;
    @SerializedName("feedbackFiles")
    public List<MMDetailResult.NmaFileBean> feedbackFiles;
    /**
     * Gson fills each element by reflection; the Parcel constructor below plays no part in JSON
     * decoding.
     */
    @SerializedName("feedbackModels")
    public List<FeedbackModelsBean> feedbackModels;

    /**
     * Besides JSON, entries can leave the process as a Parcelable or through Java serialization,
     * and the two carry different data. Java serialization covers every field, while the Parcel
     * form carries only the String fields, enabled and feedbackFiles, so the Object-typed fields
     * come back null after a Parcel round trip. With no no-arg constructor, Gson creates instances
     * without running any constructor.
     */
    public static class FeedbackModelsBean implements Parcelable,Serializable  {

        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("spare01")
        public Object spare01;
        @SerializedName("spare02")
        public Object spare02;
        @SerializedName("spare03")
        public Object spare03;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("belongCompanyTypeDictDesc")
        public Object belongCompanyTypeDictDesc;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("id")
        public String id;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("username")
        public String username;
        @SerializedName("truename")
        public String truename;
        @SerializedName("feedbackOpinion")
        public String feedbackOpinion;
        @SerializedName("feedbackLine")
        public String feedbackLine;
        @SerializedName("feedbackType")
        public String feedbackType;
        @SerializedName("feedbackStage")
        public String feedbackStage;
        @SerializedName("feedbackFiles")
        public List<MMDetailResult.NmaFileBean> feedbackFiles;

        /**
         * Rebuilds an entry by reading values in the same sequence writeToParcel wrote them. A
         * Parcel holds no field names, so adding, removing or reordering a read on only one side
         * shifts every later value into the wrong field.
         */
        protected FeedbackModelsBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpEnabled = in.readByte();
            // Example: enabled false is written as 2. Reading 2 gives 2 == 0 false, then 2 == 1
            // false, so enabled is restored as false rather than null.
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            belongCompanyCode = in.readString();
            belongCompanyName = in.readString();
            belongCompanyTypeDictValue = in.readString();
            belongDepartmentCode = in.readString();
            belongDepartmentName = in.readString();
            belongOrgCode = in.readString();
            belongOrgName = in.readString();
            id = in.readString();
            pmInsId = in.readString();
            username = in.readString();
            truename = in.readString();
            feedbackOpinion = in.readString();
            feedbackLine = in.readString();
            feedbackType = in.readString();
            feedbackStage = in.readString();
            // Uses NmaFileBean.CREATOR to rebuild each file entry. A null list written by
            // writeTypedList comes back as null, and an empty one comes back as an empty
            // ArrayList.
            feedbackFiles = in.createTypedArrayList(MMDetailResult.NmaFileBean.CREATOR);
        }

        /**
         * Writes fields in the fixed order the Parcel constructor reads them. flags is not used,
         * and the Object-typed fields, belongCompanyTypeDictDesc included, are not written at all.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Must stay in step with the decoding in the constructor, because a plain 0/1 encoding
            // would lose the null case.
            dest.writeByte((byte) (enabled == null ? 0 : enabled?1:2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(belongCompanyCode);
            dest.writeString(belongCompanyName);
            dest.writeString(belongCompanyTypeDictValue);
            dest.writeString(belongDepartmentCode);
            dest.writeString(belongDepartmentName);
            dest.writeString(belongOrgCode);
            dest.writeString(belongOrgName);
            dest.writeString(id);
            dest.writeString(pmInsId);
            dest.writeString(username);
            dest.writeString(truename);
            dest.writeString(feedbackOpinion);
            dest.writeString(feedbackLine);
            dest.writeString(feedbackType);
            dest.writeString(feedbackStage);
            // writeTypedList calls writeToParcel on each NmaFileBean, so that class's own write
            // and read order must agree too.
            dest.writeTypedList(feedbackFiles);
        }

        /**
         * Returns 0 because no file descriptors are placed in the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild entries from a Parcel,
         * including lists read with createTypedArrayList. newArray returns an array of nulls of
         * the requested size.
         */
        public static final Creator<FeedbackModelsBean> CREATOR = new Creator<FeedbackModelsBean>() {
            @Override
            public FeedbackModelsBean createFromParcel(Parcel in) {
                return new FeedbackModelsBean(in);
            }

            @Override
            public FeedbackModelsBean[] newArray(int size) {
                return new FeedbackModelsBean[size];
            }
        };
    }

    /**
     * A flat Gson mapping for a file record, with no Parcel support. fileSize is an Integer, so a
     * JSON size beyond Integer's range of about 2.1 billion makes Gson throw.
     */
    public static class DrawFilesBean {

        @SerializedName("fileType")
        public String fileType;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("creator")
        public String creator;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("fileSize")
        public Integer fileSize;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("id")
        public String id;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("modifier")
        public String modifier;
    }
}
