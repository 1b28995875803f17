/*
 * Holds one flat record of project, contract, bid, amount, approval and reminder columns, every
 * one typed String. Each field name has a lower-case first segment and an upper-case rest, such as
 * actual_NET_DATE. A binder that maps by exact field name therefore reads keys spelled that way,
 * not the all-upper-case keys of DictShangJiDetail.ContentDTO. Amounts and dates stay as text, so
 * sums, comparisons or date checks need parsing first.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

public class DictSJInfoData {

    public String abandonment;
    public String actual_NET_DATE;
    public String approval_STAGE;
    public String bc_DCDE;
    public String bigdata_AMOUNT;
    public String business_ID;
    public String business_PROCESSOR;
    public String business_TYPE;
    public String cc_CITY_PERSON;
    public String cc_PROVINCE_PERSON;
    public String city;
    public String city_MANAGER_OPINION;
    public String city_MANAGER_RESULT;
    public String city_OPINION;
    public String city_RESULT;
    /**
     * Amount fields are text. Double.parseDouble and new BigDecimal throw on null or blank input,
     * so callers converting them must check first.
     */
    public String cloud_AMOUNT;
    public String cloud_VIDEO_AMOUNT;
    public String cm_INTEGRATION_SUPPORT_PERSON;
    public String contract_AMOUNT;
    public String contract_ATTACHMENT;
    public String contract_END_DATE;
    public String contract_ID;
    public String contract_NAME;
    public String contract_START_DATE;
    public String conver_RESULT;
    public String county;
    public String create_DATE;
    public String creator;
    public String current_SITUATION;
    public String customer_NAME;
    public String data1;
    public String data2;
    public String data3;
    public String dict_INTRODUCTION;
    /**
     * Typed String here while the same names are Object in the other models of the package, so
     * values cannot be moved between them without conversion.
     */
    public String eeDate;
    public String entry_PERSON;
    public String group_ID;
    public String hot_PROJECT_TYPE;
    public String ict_AMOUNT;
    public String id;
    public String idc_AMOUNT;
    public String industry_TYPE;
    public String iot_AMOUNT;
    public String is_SIGNED;
    public String is_TO_BID;
    public String key_PROJECT;
    public String key_PROJECT_TYPE;
    public String lose_ORDER_RESON;
    public String manager_CODE;
    public String manager_NAME;
    public String manager_TEL;
    public String net_DATE;
    public String next_DEALTER;
    public String next_DEALTER_OPINION;
    public String next_DEALTER_RESULT;
    public String obtain_METHOD;
    public String open_BID_DATE;
    public String opt_SN;
    public String opt_TYPE;
    public String orderByClause;
    public String other_AMOUNT;
    public String pageIndex;
    public String pagesize;
    public String pay_AMOUNT_BIDDOC;
    public String procurement;
    public String project_AMOUNT;
    public String project_NAME;
    public String project_STAGE;
    public String provincial_OPINION;
    public String provincial_RESULT;
    public String region_ID;
    public String regist_DEADLINE_DATE;
    /**
     * The remind_ fields are text too, so any numeric or flag meaning has to be parsed from the
     * string by the caller.
     */
    public String remind_ENTER_RESULT_20DAY;
    public String remind_ENTER_RESULT_30DAY;
    public String remind_HANG_NET;
    public String remind_ORDER_45DAY;
    public String remind_ORDER_60DAY;
    public String remind_SIGN_ENTER_25DAY;
    public String remind_SIGN_ENTER_40DAY;
    public String report_DATE;
    public String sign_BACK_PROJECT;
    public String sign_DATE;
    public String solution_TYPE;
    public String spl_AMOUNT;
    public String spl_NUM;
    public String ssDate;
    public String status;
    public String subject_TENDER;
    public String success_BIDDER;
    public String success_BIDDER_MAIN;
    public String success_BIDDER_MODEL;
    public String success_BIDDER_ZQ;
    public String success_BIDIMAGE;
    public String success_BIDRESULT;
    public String success_BID_AMOUNT;
    public String success_BID_DATE;
    public String success_BID_ENTER;
    public String szk_OPINION;
    public String szk_RESULT;
    public String tender_PROCUREMENT_METHOD;
    public String tendering_AGENCY;
    public String tex1;
    public String tex2;
    public String tex3;
    public String tex4;
    public String the_NET_BUDGET;
    public String total_AMOUNT;
    public String update_DATE;
    public String updator;
    public String zb_OR_ZQ;
}
