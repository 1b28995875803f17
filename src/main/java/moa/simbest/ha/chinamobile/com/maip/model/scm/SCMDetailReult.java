/*
 * Holds the detail payload of one record as plain public fields, with no annotations or logic.
 * header and purheader hold two groups of string fields. approvelist and every list-shaped member
 * of the headers are typed Object, so they keep whatever generic structure the parser produced.
 * The nested bean classes give typed shapes for entries of those lists, but no field here is
 * declared with them, and this class does no such conversion.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scm;

import java.util.List;

public class SCMDetailReult {

    public SCMHeaderBean header;
    public PurHeaderBean purheader;
    /**
     * approvelist is Object, so its contents arrive as a generic list, a map or null and need a
     * runtime type check before use.
     */
    public Object approvelist;

    /**
     * Every scalar here is String, including count-like values such as preConpCount. Numeric use
     * needs an explicit parse, which can fail on empty or non-numeric text.
     */
    public static class PurHeaderBean {

        public String actId;
        public String purProjectCode;
        public String purContent;
        public String adjustBase;
        public String approvalOpinion;
        public String schemeName;
        public String purUserName;
        public String distruBase;
        public String preConpCount;
        public String recReason;
        public String planRecStatifyLevel;
        public String purtypeName;
        public String procName;
        public String requestList;
        public String vendorList;
        public String hasCollMatar;
        public Object attachList;

    }

    public static class SCMHeaderBean {

        public String actId;
        public String requestCode;
        public String officialNum;
        public String requestName;
        public String officialDate;
        /**
         * preAmount is text: compare or add it only after parsing it, and expect null when the key
         * is missing.
         */
        public String preAmount;
        public String reqDate;
        public String reqUserName;
        public String submitDate;
        public String phone;
        public String orgName;
        public String requestList;
        public String recommVendorList;
        public String deptName;
        public String taskDesc;
        public String procName;
        public String recommPurTypeName;
        public String recPurReason;
        public String taskCode;
        public String preConpCount;
        public String planSenceFlag;
        public String recVendorReason;
        public String displayReasonFlag;
        public String capitySources;
        public String esWhichScenarioName;
        public String esApplicationReasonName;
        public String singleSenceEtsVal;
        public String specialSenceDesc;
        public String statifyBatch;
        public String statifyLevelName;
        public String statifyDate;
        public String statifyOpinion;
        public String isAdvProjectName;
        public String isRoutineProjectName;
        public String mainContent;
        public String projectInfo;
        public String contractName;
        public String contractTypeName;
        public String approvalOpinion;
        public String demandManageDeptNameAndWork;
        public String professionDeptName;
        public String typeName;

        public String nonTenderProcurementName;
        public String purCycleList;
        public String budgetGroupName;
        public String budgetTypeName;
        public String hasCoopRecord;
        /**
         * The eight Object fields from attachList to requestCapList hold nested JSON lists in
         * untyped form. The caller must convert an entry into one of the beans below.
         */
        public Object attachList;
        public Object nonTenderAttaList;
        public Object requestCategoryList;
        public Object vendorList;
        public Object coopAttachList;
        public Object purTypeAttachList;
        public Object senceFormList;
        public Object requestCapList;


        /**
         * Pairs an untyped attachment list with a text description.
         */
        public static class SenceFormBean {

            public Object senceAttaList;
            public String senceAttaDesc;

        }

        /**
         * Carries four product category levels, each as a name, a code and a select string. It
         * also holds quantity, date range and audit fields, all as text.
         */
        public static class RequestCategoryListBean {

            public String requestCode;
            public String requestId;
            public String prcId;
            public String productCategoryFirstName;
            public String productCategoryFirstCode;
            public String productCategoryFirstSelect;
            public String productCategorySecondName;
            public String productCategorySecondCode;
            public String productCategorySecondSelect;
            public String productCategoryThirdName;
            public String productCategoryThirdCode;
            public String productCategoryThirdSelect;
            public String productCategoryFourthName;
            public String productCategoryFourthCode;
            public String productCategoryFourthSelect;
            public String measurementUnit;
            public String purchaseQuantity;
            public String purchaseCategorySelect;
            public String purchaseCategoryName;
            public String centralPurchase;
            public String centralPurchaseSelect;
            public String centralPurchaseName;
            public String mainMaterial;
            public String specifications;
            public String version;
            public String startDate;
            public String endDate;
            public String createdUser;
            public String createdBy;
            public String createDate;
            public String lastUpdatedBy;
            public String lastUpdateDate;
            public String editFlag;
            public String batchId;
            public String openTypeSelect;
            public String openTypeName;
            public String act;
            public String toDate;
            public String fromDate;
            public String controlSubmit;
            public String requestName;
            public String productCategoryType;
            /**
             * files is the only typed list in this class: a list of strings, null when the key is
             * missing.
             */
            public List<String> files;


        }

        /**
         * All amounts here, such as userAmount, totalAmount and budgetAmount, are strings and need
         * parsing before any arithmetic.
         */
        public static class RequestCapListBean {
            public String capId;
            public String capCode;
            public String userAmount;
            public String brandName;
            public String totalAmount;
            public String budgetDeptName;
            public String budgetAmount;
            public String capName;
            public String activeName;
            public String projectTaxesName;
            public String capTypeName;

        }
    }

    /**
     * Three text fields for one vendor entry.
     */
    public static class SCMVendorBean {
        public String vendorName;
        public String taxCertificata;
        public String offerableTaxRate;

    }

    /**
     * Describes one attached file by name, path, type and orderPkValue, all as text.
     */
    public static class SCMAttatchFileBean {
        public String fileName;
        public String filePath;
        public String fileType;
        public String orderPkValue;
    }

}
