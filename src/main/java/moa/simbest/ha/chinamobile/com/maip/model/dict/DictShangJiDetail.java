/*
 * Holds one page of records, with paging counters and sort flags at the top and ContentDTO rows in
 * content. Each row has two groups of fields: all-upper-case names matching the columns of
 * DictSJInfoData, and camelCase names such as bidProjectName and customerCode. There are no name
 * annotations, so a binder matching by field name fills each group only from keys spelled the same
 * way, case included; a reply using one style leaves the other group null. The page counters and
 * flags are primitives and read 0 or false when absent, while every row field is a String and
 * reads null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictShangJiDetail {

    /**
     * The counters are read as sent and never recomputed here. In a consistent page with 45
     * elements and size 20, totalPages is 3 and the last page holds 5 elements.
     */
    public boolean last;
    public int totalElements;
    public int totalPages;
    public PageableDTO pageable;
    public boolean first;
    public int size;
    public int number;
    /**
     * Resolves to the top-level SortDTO, while pageable.sort resolves to PageableDTO.SortDTO; the
     * keys are identical but the types are distinct.
     */
    public SortDTO sort;
    public int numberOfElements;
    public boolean empty;
    public List<ContentDTO> content;

    public static class PageableDTO {
        public int pageNumber;
        public int pageSize;
        /**
         * Here the nested PageableDTO.SortDTO shadows the outer SortDTO, so moving that class
         * would silently retype this field to the outer one.
         */
        public SortDTO sort;
        public int offset;
        public boolean unpaged;
        public boolean paged;

        public static class SortDTO {
            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    public static class SortDTO {
        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    /**
     * Rows are not Serializable and hold only Strings. Amounts such as PROJECT_AMOUNT need parsing
     * before arithmetic, and null or blank text makes the parse throw.
     */
    public static class ContentDTO {
        public String ABANDONMENT;
        public String ACTUAL_NET_DATE;
        public String APPROVAL_STAGE;
        public String BC_DCDE;
        public String BIGDATA_AMOUNT;
        public String BUSINESS_ID;
        public String BUSINESS_PROCESSOR;
        public String BUSINESS_TYPE;
        public String CC_CITY_PERSON;
        public String CC_PROVINCE_PERSON;
        /**
         * CITY and city are separate fields; a binder matching exact names fills CITY only from
         * the CITY key and city only from the city key.
         */
        public String CITY;
        public String CITY_MANAGER_OPINION;
        public String CITY_MANAGER_RESULT;
        public String CITY_OPINION;
        public String CITY_RESULT;
        public String CLOUD_AMOUNT;
        public String CLOUD_VIDEO_AMOUNT;
        public String CM_INTEGRATION_SUPPORT_PERSON;
        public String CONTRACT_AMOUNT;
        public String CONTRACT_ATTACHMENT;
        public String CONTRACT_END_DATE;
        public String CONTRACT_ID;
        public String CONTRACT_NAME;
        public String CONTRACT_START_DATE;
        public String CONVER_RESULT;
        public String COUNTY;
        public String CREATE_DATE;
        public String CREATOR;
        public String CURRENT_SITUATION;
        public String CUSTOMER_NAME;
        public String DATA1;
        public String DATA2;
        public String DATA3;
        public String DICT_INTRODUCTION;
        public String ENTRY_PERSON;
        public String GROUP_ID;
        public String HOT_PROJECT_TYPE;
        public String ICT_AMOUNT;
        /**
         * ID and businessId are separate keys, so code picking an identifier for a row must check
         * which one is non-null.
         */
        public String ID;
        public String IDC_AMOUNT;
        public String INDUSTRY_TYPE;
        public String IOT_AMOUNT;
        public String IS_SIGNED;
        public String IS_TO_BID;
        public String KEY_PROJECT;
        public String KEY_PROJECT_TYPE;
        public String LOSE_ORDER_RESON;
        public String MANAGER_CODE;
        public String MANAGER_NAME;
        public String MANAGER_TEL;
        public String NET_DATE;
        public String NEXT_DEALTER;
        public String NEXT_DEALTER_OPINION;
        public String NEXT_DEALTER_RESULT;
        public String OBTAIN_METHOD;
        public String OPEN_BID_DATE;
        public String OPT_SN;
        public String OPT_TYPE;
        public String OTHER_AMOUNT;
        public String PAY_AMOUNT_BIDDOC;
        public String PROCUREMENT;
        public String PROJECT_AMOUNT;
        public String PROJECT_NAME;
        public String PROJECT_STAGE;
        public String PROVINCIAL_OPINION;
        public String PROVINCIAL_RESULT;
        public String REGION_ID;
        public String REGIST_DEADLINE_DATE;
        public String REMIND_ENTER_RESULT_20DAY;
        public String REMIND_ENTER_RESULT_30DAY;
        public String REMIND_HANG_NET;
        public String REMIND_ORDER_45DAY;
        public String REMIND_ORDER_60DAY;
        public String REMIND_SIGN_ENTER_25DAY;
        public String REMIND_SIGN_ENTER_40DAY;
        public String REPORT_DATE;
        public String SIGN_BACK_PROJECT;
        public String SIGN_DATE;
        public String SOLUTION_TYPE;
        public String SPL_AMOUNT;
        public String SPL_NUM;
        public String STATUS;
        public String SUBJECT_TENDER;
        public String SUCCESS_BIDDER;
        public String SUCCESS_BIDDER_MAIN;
        public String SUCCESS_BIDDER_MODEL;
        public String SUCCESS_BIDDER_ZQ;
        public String SUCCESS_BIDIMAGE;
        public String SUCCESS_BIDRESULT;
        public String SUCCESS_BID_AMOUNT;
        public String SUCCESS_BID_DATE;
        public String SUCCESS_BID_ENTER;
        public String SZK_OPINION;
        public String SZK_RESULT;
        public String TENDERING_AGENCY;
        public String TENDER_PROCUREMENT_METHOD;
        public String TEX1;
        public String TEX2;
        public String TEX3;
        public String TEX4;
        public String THE_NET_BUDGET;
        public String TOTAL_AMOUNT;
        public String UPDATE_DATE;
        public String UPDATOR;
        public String ZB_OR_ZQ;
        /**
         * The camelCase group starts here and is read from camelCase keys only, such as
         * bidProjectName from bidProjectName, never from an upper-case spelling.
         */
        public String bidProjectDate;
        public String bidProjectMoney;
        public String bidProjectName;
        public String biddingPeople;
        public String budgetAmount;
        public String budgetTime;
        public String businessAdvance;
        public String businessId;
        public String businessName;
        public String city;
        public String counties;
        public String customerCode;
        public String customerName;
        public String dataTime;
        public String emphasisName;
        public String isEmphasis;
        public String openTaggingId;
        public String projectName;
        public String taggingId;
        public String tenderDate;
    }
}
