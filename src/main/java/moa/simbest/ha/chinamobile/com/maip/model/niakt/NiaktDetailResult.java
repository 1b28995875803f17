/*
 * Receives one detail record from JSON through Gson, which fills each public field from the key
 * named in its @SerializedName and skips keys it does not list. Besides the flat String, int and
 * boolean values, the record carries three lists of file entries, each decoded into its own nested
 * type. No method or check runs on the data, so callers see exactly what the JSON held, including
 * nulls for absent keys.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niakt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NiaktDetailResult {

    @SerializedName("applyCompanyCode")
    public String applyCompanyCode;
    @SerializedName("applyCompanyName")
    public String applyCompanyName;
    @SerializedName("applyDeptCode")
    public String applyDeptCode;
    @SerializedName("applyDeptName")
    public String applyDeptName;
    @SerializedName("applyPhone")
    public String applyPhone;
    @SerializedName("applyUser")
    public String applyUser;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    /**
     * Typed as Object, so Gson keeps whatever arrives in its generic form: a JSON string stays a
     * String, a number becomes a Double, an object a map and an array a list; callers must test
     * the type before casting.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongMajor")
    public String belongMajor;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("cooperativeDept")
    public String cooperativeDept;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    /**
     * Like ssDate and removedTime, eeDate is Object rather than String, so a value sent as a
     * number comes back as a Double, not text.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("id")
    public String id;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    /**
     * orderByClause, pageIndex and pagesize are also untyped; with no key they stay null, never 0.
     */
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("participant")
    public String participant;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("title")
    public String title;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("topicPoint")
    public String topicPoint;
    /**
     * Being an int, topicTypeValue is 0 when the key is missing, and parsing fails if the JSON
     * gives a fractional or out-of-range number; topicTypeName is read on its own and nothing ties
     * the two together.
     */
    @SerializedName("topicTypeValue")
    public int topicTypeValue;
    @SerializedName("topicThought")
    public String topicThought;
    @SerializedName("topicSense")
    public String topicSense;
    @SerializedName("topicExpectedEffect")
    public String topicExpectedEffect;
    @SerializedName("topicIssueMethod")
    public String topicIssueMethod;
    /**
     * A missing enabled key leaves false, the Java default, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("enabled")
    public boolean enabled;
    /**
     * inMobile is an int, not a boolean, so any whole number the JSON sends is kept as is; absent
     * means 0.
     */
    @SerializedName("inMobile")
    public int inMobile;
    @SerializedName("topicTypeName")
    public String topicTypeName;
    @SerializedName("topicAdvance")
    public String topicAdvance;
    @SerializedName("topicProcess")
    public String topicProcess;
    @SerializedName("topicStageResult")
    public String topicStageResult;
    /**
     * Each list is null when its key is absent and empty when the JSON sends [], so callers need
     * both checks before iterating.
     */
    @SerializedName("finalTermFiles")
    public List<FinalTermFilesBean> finalTermFiles;
    @SerializedName("initTermFiles")
    public List<InitTermFilesBean> initTermFiles;
    @SerializedName("midTermFiles")
    public List<MidTermFilesBean> midTermFiles;

    /**
     * One entry of finalTermFiles, declared static so Gson can build it without an enclosing
     * NiaktDetailResult. Its fields match InitTermFilesBean and MidTermFilesBean, but the three
     * are distinct types and cannot be assigned to each other.
     */
    public static class FinalTermFilesBean {

        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("fileName")
        public String fileName;
        /**
         * fileSize is an int, so a size beyond 2147483647 or a fractional number in the JSON makes
         * parsing fail instead of being clipped.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("id")
        public String id;
        /**
         * isLocal is untyped: a JSON true stays a Boolean and a number becomes a Double.
         */
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("storeLocation")
        public String storeLocation;
    }

    /**
     * One entry of initTermFiles, decoded the same way as FinalTermFilesBean; a change to one file
     * bean's keys is not carried over to the others.
     */
    public static class InitTermFilesBean {

        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("fileName")
        public String fileName;
        /**
         * A missing fileSize reads 0, the same as a real 0.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("id")
        public String id;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("storeLocation")
        public String storeLocation;
    }

    /**
     * One entry of midTermFiles; like its two siblings it declares no constructor, so Gson sets
     * every field directly and fields without a key keep their Java defaults.
     */
    public static class MidTermFilesBean {

        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("eeDate")
        public Object eeDate;
        /**
         * This enabled is per file and independent of the record's own enabled flag.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("id")
        public String id;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("storeLocation")
        public String storeLocation;
    }
}
