/*
 * Holds the detail of one record as plain public fields nested three levels deep: the record
 * itself, its applicationForm, a list of carAfterRunDataBackList entries that each hold a cilist
 * of per-sector figures, and a fileList of attachments. None of the classes has accessors or
 * logic, so whatever fills them writes directly into these names and must use them as spelled. The
 * enabled flags are primitive booleans and fileSize is a primitive int, so a value the source
 * leaves out reads as false or 0 rather than null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

import java.util.List;

public class NyjtxcDetail2Result {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public boolean enabled;
    /**
     * Both pmInsId and applyPmInsId are kept as separate strings; nothing here links either one to
     * applicationForm.pmInsId.
     */
    public String pmInsId;
    public String applyPmInsId;
    public String title;
    public String address;
    public String actualStartTime;
    public String actualEndTime;
    /**
     * Figures such as actualTotalErl and exceedOrdinaryBsErl are Strings, so any arithmetic must
     * parse them first; a null value makes Double.parseDouble throw NullPointerException and
     * non-numeric text makes it throw NumberFormatException.
     */
    public String actualTotalErl;
    public String fileIds;
    public String useTime;
    public String resultAssess;
    public String exceedOrdinaryBsErl;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public String belongOrgCode;
    public String belongOrgName;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    /**
     * ApplicationFormBean repeats most fields of NyjtxcDetailResult but lacks its car-specific
     * ones (carConfig, carName, carNumber, the defend times and applyUserName), so one cannot
     * stand in for the other.
     */
    public ApplicationFormBean applicationForm;
    public List<CarAfterRunDataBackListBean> carAfterRunDataBackList;
    public List<FileListBean> fileList;

    public static class ApplicationFormBean {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public String pmInsId;
        public String title;
        public String applyDevice;
        public String applyTime;
        public String formNumber;
        public String activityOutlined;
        public String predictSize;
        public String security;
        public String chooseCompany;
        public String companyName;
        public String bscname;
        public String mmmname;
        public String predictBsErl;
        public String predictTotalErl;
        public String predictStartTime;
        public String predictEndTime;
        public String dispose1;
        public String dispose2;
        public String dispose3;
        public String dispose4;
        public String dispose5;
        public String dispose6;
        public String dispose7;
        public String dispose8;
        public String dispose9;
        public String dispose10;
        public String dispose11;
        public String baseStationErl;
        public String emergencyErl;
        public String carTotalNumber;
        public String departmentName;
        public String activityName;
        public String belongCompanyCode;
        public String belongCompanyName;
        public String belongCompanyTypeDictValue;
        public String belongOrgCode;
        public String belongOrgName;
        public String belongDepartmentCode;
        public String belongDepartmentName;
        public String carList;
    }

    public static class CarAfterRunDataBackListBean {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public String pmInsId;
        /**
         * carNumber is the only field given an initial value, so an instance built through the
         * no-arg constructor holds "" rather than null until incoming data sets it.
         */
        public String carNumber = "";
        public String tableTag;
        public String catInfo;
        public String upDate;
        /**
         * Nothing initialises cilist, so it stays null when the data has no such list; check for
         * null before iterating.
         */
        public List<CilistBean> cilist;

        public static class CilistBean {

            public String id;
            public String creator;
            public String createdTime;
            public String modifier;
            public String modifiedTime;
            public boolean enabled;
            public String pmInsId;
            public String carAfterRunDataId;
            public String tableTag;
            public String sectorCI;
            public String carConfig;
            public String busyErlTotal;
            public String dayErlTotal;
            public String busyTCHCongestion;
            public String busySDCongestion;
            public String busyLose;
            public String busyFail;
        }
    }

    public static class FileListBean {

        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public String anonymousFilePath;
        public String apiFilePath;
        /**
         * As an int, fileSize holds sizes only up to 2,147,483,647, and an absent value reads as
         * 0.
         */
        public int fileSize;
        public String fileType;
        public String id;
        public String mobileFilePath;
        public String fileName;
        public String pmInsType;
        public String pmInsTypePart;
        public String storeLocation;
        public String downLoadUrl;
    }
}
