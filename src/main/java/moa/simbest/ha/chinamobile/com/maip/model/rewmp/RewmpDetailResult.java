/*
 * Gson reads a risk-warning detail response into RewmpDetailResult, matching each JSON key to the
 * public field whose @SerializedName carries it; keys with no matching field are dropped and
 * fields with no key stay null. Of the four nested bean types, only BaseListBean and FlilListBean
 * implement Parcelable, so entries from baseList and flilList can be put into Android Intents and
 * Bundles while the other two cannot. Each Parcelable bean writes and reads its fields by
 * position, so writeToParcel and the Parcel constructor must list the same fields in the same
 * order. Only String fields, the boxed enabled flag and, in FlilListBean, fileSize go into a
 * parcel; every Object-typed field is null on the rebuilt copy.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response: one detailedBaseList object plus four lists, each of which stays null rather
 * than empty when its key is missing from the JSON.
 */
public class RewmpDetailResult {


    /**
     * A single object rather than a list, so a missing key leaves it null and callers must check
     * it before reading its fields.
     */
    @SerializedName("detailedBaseList")
    public DetailedBaseListBean detailedBaseList;
    @SerializedName("actTaskInstModels")
    public List<ActTaskInstModelsBean> actTaskInstModels;
    /**
     * Gson builds this as an ArrayList of the JSON array's string values.
     */
    @SerializedName("riskPointNameList")
    public List<String> riskPointNameList;
    @SerializedName("baseList")
    public List<BaseListBean> baseList;
    /**
     * Entries use FlilListBean, the same type RewmpDetailResult2.questionFiles uses, so file
     * records from both responses share one parcel layout.
     */
    @SerializedName("flilList")
    public List<FlilListBean> flilList;

    /**
     * Keys here are upper-case with underscores, unlike the camelCase keys BaseListBean uses for
     * its warning fields, so JSON shaped for one will not fill the other. This bean has no
     * parceling.
     */
    public static class DetailedBaseListBean {

        @SerializedName("ID")
        public String ID;
        @SerializedName("QUESTION_NAME")
        public String QUESTIONNAME;
        @SerializedName("MODEL_NAME")
        public String MODELNAME;
        @SerializedName("WARNING_OBJECT")
        public String WARNINGOBJECT;
        /**
         * Times arrive and stay as strings; nothing here parses or checks their format.
         */
        @SerializedName("CREATED_TIME")
        public String CREATEDTIME;
        @SerializedName("RISK_DATA_TIME")
        public String RISKDATATIME;
        @SerializedName("WARNING_LEVEL")
        public String WARNINGLEVEL;
        @SerializedName("EARLY_WARN_PROBLEM")
        public String EARLYWARNPROBLEM;
        @SerializedName("EARLY_WARN_MODEL")
        public String EARLYWARNMODEL;
    }

    /**
     * Workflow task-instance record. Object-typed fields accept whatever JSON value arrives: Gson
     * stores numbers as Double, objects as maps and arrays as lists, so callers must check the
     * runtime type before casting.
     */
    public static class ActTaskInstModelsBean {

        @SerializedName("id")
        public String id;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        /**
         * Boxed Boolean, so a missing or null key stays null instead of defaulting to false.
         */
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("assignee")
        public String assignee;
        @SerializedName("assigneeName")
        public String assigneeName;
        @SerializedName("category")
        public Object category;
        @SerializedName("delegationState")
        public Object delegationState;
        @SerializedName("description")
        public Object description;
        @SerializedName("dueDate")
        public Object dueDate;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("executionId")
        public String executionId;
        @SerializedName("formKey")
        public Object formKey;
        @SerializedName("owner")
        public Object owner;
        @SerializedName("parentTaskId")
        public Object parentTaskId;
        /**
         * priority, revision and suspensionState are boxed Integer, so an absent key gives null
         * and unboxing one without a check throws NullPointerException.
         */
        @SerializedName("priority")
        public Integer priority;
        @SerializedName("processDefinitionId")
        public String processDefinitionId;
        @SerializedName("processInstId")
        public String processInstId;
        @SerializedName("revision")
        public Integer revision;
        @SerializedName("scopeId")
        public Object scopeId;
        @SerializedName("scopeType")
        public Object scopeType;
        @SerializedName("suspensionState")
        public Integer suspensionState;
        @SerializedName("subScopeId")
        public Object subScopeId;
        @SerializedName("name")
        public String name;
        @SerializedName("taskCreateTime")
        public String taskCreateTime;
        @SerializedName("taskDefinitionId")
        public Object taskDefinitionId;
        @SerializedName("taskDefinitionKey")
        public String taskDefinitionKey;
        @SerializedName("tenantId")
        public String tenantId;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("approvalComments")
        public String approvalComments;
        @SerializedName("fromTaskId")
        public String fromTaskId;
        @SerializedName("participantOrgDisplayName")
        public Object participantOrgDisplayName;
        @SerializedName("claimTime")
        public Object claimTime;
        @SerializedName("nextActivityName")
        public String nextActivityName;
        @SerializedName("nextActivityAssignee")
        public String nextActivityAssignee;
        @SerializedName("participantIdentity")
        public String participantIdentity;
    }


    /**
     * Warning record that can be put into an Intent or Bundle; its only constructor takes a
     * Parcel, so new BaseListBean() does not compile.
     */
    public static class BaseListBean implements Parcelable {

        /**
         * Android looks up this static field by the name CREATOR when unparceling;
         * createFromParcel hands the Parcel to the protected constructor and newArray allocates a
         * BaseListBean array of the requested length.
         */
        public static final Creator<BaseListBean> CREATOR = new Creator<BaseListBean>() {
            @Override
            public BaseListBean createFromParcel(Parcel in) {
                return new BaseListBean(in);
            }

            @Override
            public BaseListBean[] newArray(int size) {
                return new BaseListBean[size];
            }
        };
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("id")
        public String id;
        @SerializedName("riskDataTime")
        public String riskDataTime;
        @SerializedName("cityName")
        public String cityName;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongDeptCode")
        public String belongDeptCode;
        @SerializedName("belongDeptName")
        public String belongDeptName;
        @SerializedName("belongCityName")
        public String belongCityName;
        @SerializedName("belongCityCode")
        public String belongCityCode;
        @SerializedName("startDate")
        public Object startDate;
        @SerializedName("endDate")
        public Object endDate;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("updateTimestamp")
        public Object updateTimestamp;
        @SerializedName("earlyWarningIndicators")
        public String earlyWarningIndicators;
        @SerializedName("indexValue")
        public String indexValue;
        @SerializedName("businessAlertName")
        public Object businessAlertName;
        @SerializedName("amountInvolved")
        public String amountInvolved;
        @SerializedName("numberOfPersonnel")
        public String numberOfPersonnel;
        @SerializedName("numberOfCustomers")
        public Object numberOfCustomers;
        @SerializedName("warningObject")
        public String warningObject;
        @SerializedName("earlyWarnProblem")
        public String earlyWarnProblem;
        @SerializedName("earlyWarnModel")
        public String earlyWarnModel;
        @SerializedName("warningLevel")
        public String warningLevel;
        @SerializedName("fieldCode")
        public String fieldCode;
        @SerializedName("isThere")
        public String isThere;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("taskTitle")
        public String taskTitle;
        @SerializedName("resultFeedback")
        public String resultFeedback;
        @SerializedName("uniqueIdentifier")
        public String uniqueIdentifier;
        @SerializedName("warningTime")
        public String warningTime;

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so adding, removing or moving a line on one side without the other shifts every
         * later value into the wrong field.
         */
        protected BaseListBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // enabled is stored as one byte: 0 for null, 1 for true, 2 for false. Reading 2 gives
            // false because it is non-zero but not 1, and reading 0 restores null.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            riskDataTime = in.readString();
            cityName = in.readString();
            belongCompanyCode = in.readString();
            belongCompanyName = in.readString();
            belongDeptCode = in.readString();
            belongDeptName = in.readString();
            belongCityName = in.readString();
            belongCityCode = in.readString();
            belongCompanyTypeDictValue = in.readString();
            earlyWarningIndicators = in.readString();
            indexValue = in.readString();
            amountInvolved = in.readString();
            numberOfPersonnel = in.readString();
            warningObject = in.readString();
            earlyWarnProblem = in.readString();
            earlyWarnModel = in.readString();
            warningLevel = in.readString();
            fieldCode = in.readString();
            isThere = in.readString();
            pmInsId = in.readString();
            taskTitle = in.readString();
            resultFeedback = in.readString();
            uniqueIdentifier = in.readString();
            warningTime = in.readString();
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used; the write sequence below is the layout the Parcel constructor depends
         * on.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Inverse of the decode in the constructor: null becomes 0, true becomes 1 and false
            // becomes 2.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(riskDataTime);
            dest.writeString(cityName);
            dest.writeString(belongCompanyCode);
            dest.writeString(belongCompanyName);
            dest.writeString(belongDeptCode);
            dest.writeString(belongDeptName);
            dest.writeString(belongCityName);
            dest.writeString(belongCityCode);
            dest.writeString(belongCompanyTypeDictValue);
            dest.writeString(earlyWarningIndicators);
            dest.writeString(indexValue);
            dest.writeString(amountInvolved);
            dest.writeString(numberOfPersonnel);
            dest.writeString(warningObject);
            dest.writeString(earlyWarnProblem);
            dest.writeString(earlyWarnModel);
            dest.writeString(warningLevel);
            dest.writeString(fieldCode);
            dest.writeString(isThere);
            dest.writeString(pmInsId);
            dest.writeString(taskTitle);
            dest.writeString(resultFeedback);
            dest.writeString(uniqueIdentifier);
            dest.writeString(warningTime);
        }
    }

    /**
     * File record, parcelable and also Serializable; Java serialization, unlike the parcel layout,
     * writes every non-transient field, including the Object-typed ones.
     */
    public static class FlilListBean implements Parcelable , Serializable {
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("id")
        public String id;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("fileSize")
        public Long fileSize;

        /**
         * Public no-argument constructor, so callers can create an empty instance and fill its
         * public fields directly.
         */
        public FlilListBean(){ }
        /**
         * Read order differs from field declaration order (fileSize comes right after fileType,
         * storeLocation comes last); it must keep matching writeToParcel, not the declarations.
         */
        protected FlilListBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // fileSize is a nullable Long: a presence byte of 0 means null and no long follows;
            // any other value means a long follows. For example, 2048 is written as byte 1 then
            // long 2048 and read back as 2048.
            byte tmpFileSize = in.readByte();
            fileSize = tmpFileSize == 0 ? null : in.readLong();
            pmInsType = in.readString();
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        public static final Creator<FlilListBean> CREATOR = new Creator<FlilListBean>() {
            @Override
            public FlilListBean createFromParcel(Parcel in) {
                return new FlilListBean(in);
            }

            @Override
            public FlilListBean[] newArray(int size) {
                return new FlilListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the same sequence the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            // The long is written only after a 1 flag, because a null Long cannot be unboxed for
            // writeLong.
            if (fileSize == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(fileSize);
            }
            dest.writeString(pmInsType);
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }
    }
}
