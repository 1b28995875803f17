/*
 * Holds one opportunity approval form as public fields: opportunity, tender and support details
 * kept as Strings, plus attached qualification records and support-program files. Qualification
 * entries nest as QualiConnectDTO, and each has its own PDF list of FilePdfListDTO, so the data
 * forms a three-level tree of form, certificate and file. No logic runs here, so the contents
 * depend entirely on whatever code fills these objects.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//销售机会来源地方审批

public class DictXCFromDateResult {


    /**
     * Times and amounts below are plain Strings, so this class does no date or number parsing and
     * no range check.
     */
    public String opportunitiesName;
    public String opportunitiesNumber;
    public String industryType;
    public String opportunitiesType;
    public String supportType;
    public String supportWay;
    public String expectSupportTime;
    public String provinceSupport;
    public String tenderType;
    public String purchaseWay;
    public String bidSubTime;
    public String bidReexTime;
    public String bidFinTime;
    public String projectProfit;

    public String informant;
    public String informantDepartment;
    public String informantPosition;
    public String informantPhone;
    public String managerArrivalTime;

    public String answerQueCollTime;
    public String openingTime;
    public String responseTime;
    public String cutTime;
    public String bidFstTriTime;

    public String taskAssTime;
    public String solutionTime;
    public String purchasingPrice;
    public String finallyResult;
    public String currentSituation;
    public String demandPersonnel;
    public String withBusiness;

    public String withType;
    public String tenderProjectName;
    public String tenderMain;
    public String tenderee;
    public String biddingBudget;
    public String cities;
    public String watermark;
    public String dictIntroduction;
    /**
     * Boxed Boolean, so it may be null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public String county;

    /**
     * Object-typed fields accept any value, so callers must check the runtime type before casting.
     */
    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String partner;

    public String pmInsId;

    public List<QualiConnectDTO> qualiConnect;
    public String supportPartner;
    public String supportId;
    public String supportIndustryType;
    public String supportProgramfileId;
    public String supportContent;
    /**
     * Primitive flags default to false, so an unset flag reads the same as an explicit false.
     */
    public boolean isApply;
    public boolean isSupport;
    public List<DictWordListDate> supportProgramList;

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class QualiConnectDTO {
        public String filePdfWatermarkId;
        public String certificateNumb;
        public String certificateName;
        public String certificateType;
        public String certificateComp;
        public String realId;
        public boolean enabled;
        public String modifiedTime;
        public String modifier;
        public String createdTime;
        public String creator;
        public String pmInsId;
        /**
         * Each certificate carries its own file list, separate from supportProgramList on the
         * outer form.
         */
        public List<FilePdfListDTO> filePdfList;

        public static class FilePdfListDTO {
            public String pmInsType;
            public String id;
            public String pmInsTypePart;
            public String storeLocation;
            public String apiFilePath;
            public String mobileFilePath;
            public String fileName;
            public String fileType;
            public String downLoadUrl;
            public String anonymousFilePath;
            public boolean enabled;
            public Object ssDate;
            public Object eeDate;
            public String modifiedTime;
            public String modifier;
            public String createdTime;
            public Object removedTime;
            public Object orderByClause;
            public Object pageIndex;
            public Object pagesize;
            public String creator;
            /**
             * Primitive int, so a missing size reads as 0, unlike the nullable Integer in
             * DictWordListDate.
             */
            public int fileSize;
            public Object pmInsId;
            public Object isLocal;
        }
    }
}
