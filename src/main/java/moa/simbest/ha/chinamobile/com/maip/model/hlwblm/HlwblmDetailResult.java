/*
 * Holds one detail record as plain public fields with no behaviour. The top-level fields describe
 * the record, its people, codes and dates, and two nested bean types describe attached files kept
 * in separate lists. Whatever fills or displays the object reads and writes the fields directly,
 * with no getters, setters or checks. Nearly every value is a String, including times, ports and
 * phone numbers, so any parsing is left to the reader.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

import java.util.List;

public class HlwblmDetailResult {

    public String id;
    public String createdTime;
    public String modifiedTime;
    public String modifier;
    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false; inMobile behaves the same way.
     */
    public boolean enabled;
    public String system;
    public String systemType;
    public String involveIp;
    public String orderNum;
    public String domainName;
    public String pubIpAddress;
    public String serverType;
    public String serverPort;
    public String isStop;
    public String deviceManufacturer;
    public String deviceType;
    public String softwareName;
    public String softwareVersions;
    public String safeSketch;
    public String isLogout;
    public String remark;
    public String isReport;
    public String dutyOfficer;
    public String dutyOfficerPhone;
    public String applicationName;
    public String applicationPhone;
    public String title;
    public String creator;
    public String creatorName;
    public String creatorPhone;
    public String pmInsId;
    public String fileId;
    public String applicationTime;
    /**
     * Primitive int, so an unset status reads as 0, indistinguishable from a real 0.
     */
    public int status;
    public String plannedTime;
    public String otherRemark;
    public boolean inMobile;
    public String dutyOfficerCode;
    public String systemId;
    public String systemName;
    public String systemTypeName;
    public String webSystem;
    public String issueType;

    /**
     * Stays null rather than empty when nothing assigns it, so check before iterating;
     * editFileDocument behaves the same way.
     */
    public List<SafetyAssessmentDocumentBean> safetyAssessmentDocument;
    public List<EditFileDocumentBean> editFileDocument;

    public String sysManager;
    public String sysAccessAddress;
    public String sysRunning;

    public String belongDepartmentCode;
    public String belongOrgCode;
    public String belongCompanyTypeDictValue;
    public String belongCompanyCode;
    public String classMain;
    public String classSon;

    /**
     * One attached file; its fields are a strict subset of EditFileDocumentBean's, so the two
     * types are not interchangeable.
     */
    public static class SafetyAssessmentDocumentBean {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public String storeLocation;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String downLoadUrl;
        public String fileName;
        public String fileType;
        /**
         * int caps the size at 2147483647; the same limit applies to fileSize in
         * EditFileDocumentBean.
         */
        public int fileSize;
        public String pmInsTypePart;
    }

    public static class EditFileDocumentBean {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public String storeLocation;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String downLoadUrl;
        public String fileName;
        public String fileType;
        public int fileSize;
        /**
         * Object-typed fields accept any value shape, so readers must test the runtime type before
         * casting; pmInsId is String on the outer class but Object here.
         */
        public Object pmInsType;
        public String pmInsTypePart;
        public Object pmInsId;
        public Object isLocal;
        public Object ssDate;
        public Object eeDate;
        public Object orderByClause;
        public Object removedTime;
        public Object pageIndex;
        public Object pagesize;
    }
}
