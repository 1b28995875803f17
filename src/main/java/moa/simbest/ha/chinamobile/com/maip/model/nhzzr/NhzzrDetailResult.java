/*
 * Holds one outlet detail record read by Gson: file ids, contact and bank data, levels,
 * organization ownership and five lists of attached document descriptors. Each @SerializedName key
 * equals its field name, so Gson maps JSON keys one to one, and a field can be renamed in Java
 * only if its annotation keeps the old key. Keys missing from the JSON leave fields at Java
 * defaults: null for references and false for booleans. The five nested document beans share one
 * field set with identical types and annotations, so a change to the file shape has to be repeated
 * in each of them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhzzr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NhzzrDetailResult {

    @SerializedName("id")
    public String id;
    @SerializedName("area")
    public String area;
    @SerializedName("addressDetail")
    public String addressDetail;
    /**
     * Holds a file id as text; the depositReceiptDocument list is a separate field, and nothing in
     * this class keeps the two in step. The same holds for the other *FileId fields and their
     * document lists.
     */
    @SerializedName("depositReceiptFileId")
    public String depositReceiptFileId;
    @SerializedName("businessLicenseFileId")
    public String businessLicenseFileId;
    @SerializedName("taxAuthorityFileId")
    public String taxAuthorityFileId;
    @SerializedName("bandPosition")
    public String bandPosition;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("bankAccount")
    public String bankAccount;
    @SerializedName("principalName")
    public String principalName;
    @SerializedName("principalPhoneNumber")
    public String principalPhoneNumber;
    @SerializedName("principalIdNumber")
    public String principalIdNumber;
    @SerializedName("draftTime")
    public String draftTime;
    @SerializedName("draft")
    public String draft;
    /**
     * A money amount kept as a String; Gson accepts a bare JSON number here as text, so 500
     * arrives as "500", and no numeric parsing happens in this class.
     */
    @SerializedName("cashDeposit")
    public String cashDeposit;
    /**
     * Typed String rather than boolean, so a JSON true arrives as the text "true" and callers must
     * compare strings, not flags.
     */
    @SerializedName("isMonopoly")
    public String isMonopoly;
    @SerializedName("storeSituationFileId")
    public String storeSituationFileId;
    @SerializedName("channelLevelBasis")
    public String channelLevelBasis;
    @SerializedName("idNumberCopyFileId")
    public String idNumberCopyFileId;
    @SerializedName("operator")
    public String operator;
    @SerializedName("operatorPhoneNumber")
    public String operatorPhoneNumber;
    @SerializedName("employeeNum")
    public String employeeNum;
    @SerializedName("operatorIdNumber")
    public String operatorIdNumber;
    @SerializedName("industrialAndCommercialCode")
    public String industrialAndCommercialCode;
    @SerializedName("openingName")
    public String openingName;
    @SerializedName("channelLevel")
    public String channelLevel;
    /**
     * The five document lists are typed with MMDetailResult.NmaFileBean, so their element shape
     * comes from that class rather than from the beans nested below. Each list is null when its
     * key is absent and empty for a JSON [].
     */
    @SerializedName("taxAuthorityDocument")
    public List<MMDetailResult.NmaFileBean> taxAuthorityDocument;
    @SerializedName("idNumberCopyDocument")
    public List<MMDetailResult.NmaFileBean> idNumberCopyDocument;
    @SerializedName("businessLicenseDocument")
    public List<MMDetailResult.NmaFileBean> businessLicenseDocument;
    @SerializedName("depositReceiptDocument")
    public List<MMDetailResult.NmaFileBean> depositReceiptDocument;
    @SerializedName("storeSituationDocument")
    public List<MMDetailResult.NmaFileBean> storeSituationDocument;
    @SerializedName("channelLevelName")
    public String channelLevelName;
    @SerializedName("bandPositionName")
    public String bandPositionName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    /**
     * belongCompanyName and belongOrgName are Object while their code siblings are String. Gson
     * fills an Object field with a String, Double, Boolean, List, map or null according to the
     * JSON token, so callers must check the runtime type before casting.
     */
    @SerializedName("belongCompanyName")
    public Object belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("businessLicenseCode")
    public String businessLicenseCode;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * A JSON null or an absent key leaves enabled false. A quoted "true" is read through
     * Boolean.parseBoolean, so any other text gives false, and a number fails the read.
     */
    @SerializedName("enabled")
    public boolean enabled;
    /**
     * Follows the same boolean reading rules as enabled.
     */
    @SerializedName("inMobile")
    public boolean inMobile;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("openingBank")
    public String openingBank;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    /**
     * pmInsId is a String at this level but Object in the nested document beans, so the same key
     * yields different Java types depending on where it appears.
     */
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * Typed Object, so its runtime type follows the JSON token, and a number arrives as a Double.
     */
    @SerializedName("status")
    public Object status;
    @SerializedName("taxAuthorityCode")
    public String taxAuthorityCode;

    /**
     * File descriptor with no serialVersionUID, so Java computes the stream id from the class
     * shape, and adding or removing a field makes earlier serialized copies fail with
     * InvalidClassException.
     */
    public static class DepositReceiptDocumentBean implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        /**
         * pmInsId and pmInsType are Object here, unlike pmInsTypePart, which is String, so their
         * Java type depends on the JSON token received.
         */
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * fileSize is an int: Gson accepts a quoted integer such as "2048", but a fractional value
         * or one above 2147483647 makes the whole read fail with JsonSyntaxException.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        /**
         * Stored as received; nothing in this class builds, joins or checks the path or URL
         * fields.
         */
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }

    /**
     * Has the same field set, types and keys as DepositReceiptDocumentBean, so the same
     * serialization, Object and fileSize rules apply.
     */
    public static class IdNumberCopyDocumentBean implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * As in the other document beans, a missing fileSize key leaves 0, which cannot be told
         * apart from an empty file.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }

    /**
     * Has the same shape as the other document beans; any change to one bean's fields must be made
     * in all five to keep them interchangeable by key.
     */
    public static class TaxAuthorityDocumentBean implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }

    /**
     * Has the same field set and rules as DepositReceiptDocumentBean, including the computed
     * serialization id.
     */
    public static class BusinessLicenseDocumentBean implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }

    /**
     * The last of the five identical document beans; it has the same Object, int and boolean
     * reading rules as the others.
     */
    public static class StoreSituationDocumentBean implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public Object removedTime;
        /**
         * A missing or null enabled key reads as false here, as it does in every document bean.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }
}
