/*
 * Holds one contract's detail as a tree of plain public beans: base data, an auth block, finance
 * data with amounts and project, prepay and budget lines, and lists of files, approval steps,
 * counterparties, multi-party entries and stamp tax lines. Every value, including dates, amounts,
 * rates and flags, is a String, so callers parse before arithmetic or date comparison. No field is
 * initialized, so each bean and list stays null until assigned. Every nested type implements
 * Serializable, like the outer class, so the tree can be Java-serialized as long as the lists it
 * holds are serializable too.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

import java.io.Serializable;
import java.util.List;

/**
 * 表单明细内容
 * */
public class IHTDetailResult implements Serializable {

    public BASEINFOBean BASE_INFO;
    public AUTHINFOBean AUTH_INFO;
    public FINANCEINFOBean FINANCE_INFO;
    public List<FILECOLLECTIONBean> FILE_COLLECTION;
    public List<APPROVECOLLECTIONBean> APPROVE_COLLECTION;
    public List<COUNTERPARTCOLLECTIONBean> COUNTERPART_COLLECTION;
    public List<MANYPROTOCALCOLLECTIONBean> MANY_PROTOCAL_COLLECTION;
    public List<STAMPTAXCOLLECTIONBean> STAMP_TAX_COLLECTION;

    /**
     * Many codes come with a display field ending in _NAME, such as STATUS with STATUS_NAME or
     * FLOW_TYPE with FLOW_TYPE_NAME; nothing here derives one from the other, so both must be set
     * when building an object.
     */
    public static class BASEINFOBean implements Serializable {

        public String CONTRACT_PROPERTY;
        //合同性质
        public String CONTRACT_PROPERTY_NAME;
        public String STATUS;
        public String STATUS_NAME;
        //合同规划流水号
        public String CONTRACT_SERIAL_NO;
        public String CONTRACT_NO;
        //签权日期
        public String APPROVED_DATE;
        public String SIGNED_DATE;
        public String CONTRACT_ID;
        public String CONTRACT_NAME;
        public String CONTRACT_SUBJECT;
        public String CONTRACT_SUBJECT_NAME;
        /**
         * START_DATE, END_DATE and the PERFORMED_ pair are text with no format enforced here;
         * comparing them as strings orders them correctly only if all share one fixed-width
         * format.
         */
        public String START_DATE;
        public String END_DATE;
        public String FLOW_TYPE;
        public String FLOW_TYPE_NAME;
        public String DRAFT_TYPE;
        public String DRAFT_TYPE_NAME;
        public String PERFORMED_END_DATE;
        public String PERFORMED_START_DATE;
        public String CONTRACT_CATEGORY;
        public String CONTRACT_CATEGORY_NAME;
        public String SMALL_CATEGORY;
        public String SMALL_CATEGORY_NAME;
        //上级签章
        public String SUPERIOR_SIGNATURE;
        /**
         * PRIORITY's display partner is PRIOITY_NAME; code that reads it must use that exact name.
         */
        public String PRIORITY;
        public String PRIOITY_NAME;
        public String IS_EFFECTIVE_DATE;
        //创建日期
        public String CREATION_DATE;
        public String SETTLEMENT_AUDIT;
        public String ARCHIVE_STATUS;
        public String ARCHIVE_STATUS_NAME;
        public String FINISHED_FLAG;
        //完结时间
        public String FINISH_DATE;
        public String OTHER_SOURCE;
        public String MODEL_NAME;
        public String MODEL_ATTRIBUTE;
        public String COMPANY_CODE;
        public String COMPANY_NAME;
        public String DEPT_CODE;
        public String DEPT_NAME;
        public String CREATED_BY_LOGIN_NAME;
        public String CREATED_BY_NAME;
        public String MODEL_ATTRIBUTE_NAME;
        public String OTHER_SOURCE_NAME;
        public String CONTRACT_CONTENT;
        //预计完成时间
        public String EXPECT_FINISH_DATE;
        public String OUTPUT_EXT;
        public String POSTPONE;
        public String POSTPONE_END_DATE;
        public String POSTPONE_DURATION;
        public String POSTPONE_NUM;
        //收支情况
        public String INC_EXP_TYPE_NAME;
        public String INC_EXP_TYPE;
        public String EXPENSE_TYPE;
        public String EXPENSE_TYPE_NAME;
        public String PURCHASE_CONTRACT;
        //其他业务模式选择
        public String OTHER_CHOOSE_MODEL;
        //其他业务模式选择名称
        public String OTHER_CHOOSE_MODEL_NAME;
        //SCM合同编号
        public String SCM_CONTRACT_NO;
        //SCM合同名称
        public String SCM_CONTRACT_NAME;
        //手机号码
        public String MOBILE;
        public String PERFORMANCE_DEADLINE_TYPE;
        //履约期限类型
        public String PERFORMANCE_DEADLINE_TYPE_NAME;
        public String OTHER_ID;
        public String BANK_NAME;
        public String BANK_ACCOUNT;
        //老合同ID
        public String OLD_CONTRACT_ID;
        public String OLD_CONTRACT_NAME;
        public String OLD_CONTRACT_NO;
        public String EXECUTOR_LOGIN_NAME;
        public String EXECUTOR_NAME;
        public String ENABLED_FLAG;
        public String CHANGE_TITLE;
        public String CHANGE_INSTRUCTION;
        public String BACK_DATING;
        public String BACK_DATING_TYPE_NAME;
        public String BACK_DATING_TYPE;
        //签订延误理由说明
        public String BACK_DATING_REASON;
        public String ADJUSTMENT_DIRECTION_NAME;
        //金额调整
        public String AMOUNT_ADJUSTMENT;
        public String ADJUSTMENT_DIRECTION;
        //签订单位编码
        public String EXECUTE_COMPANY_CODE;
        //签订单位名称
        public String EXECUTE_COMPANY_NAME;
        public String EXECUTE_DEPT_CODE;
        public String EXECUTE_DEPT_NAME;
    }

    public static class AUTHINFOBean implements Serializable {

        /**
         * TOKEN is an ordinary String field, so it is included whenever this bean is serialized
         * with the rest of the tree.
         */
        public String TOKEN;
        public String OUTPUT_EXT;
    }

    public static class FINANCEINFOBean implements Serializable {

        /**
         * AMOUNT_INFO is one bean, while each of the three collections holds zero or more lines
         * carrying their own CONTRACT_ID; nothing checks that these match BASE_INFO.CONTRACT_ID.
         */
        public AMOUNTINFOBean AMOUNT_INFO;
        public List<PREPAYBUDGETCOLLECTIONBean> PREPAY_BUDGET_COLLECTION;
        public List<PROJECTCOLLECTIONBean> PROJECT_COLLECTION;
        public List<BUDGETCOLLECTIONBean> BUDGET_COLLECTION;

        public static class AMOUNTINFOBean implements Serializable {

            public String LIMIT_TYPE;
            public String LIMIT_TYPE_NAME;
            public String CURRENCY;
            public String ORIGINAL_CURRENCY_AMOUNT;
            //金额不含税
            public String AMOUNT_EXCLUDING_TAX;
            /**
             * The including-tax, excluding-tax and TAX_AMOUNT strings are stored as given; nothing
             * checks that, say, 100.00 plus 6.00 equals 106.00, and the RELEASE_ trio is held the
             * same way.
             */
            public String AMOUNT_INCLUDING_TAX;
            public String AMOUNT_TYPE;
            public String AMOUNT_TYPE_NAME;
            public String CONTRACT_ID;
            public String CURRENCY_NAME;
            public String EXCHANGE_RATE;
            public String F_ID;
            public String TAX_AMOUNT;
            public String RELEASE_TAX_AMOUNT;
            public String RELEASE_AMOUNT_EXCLUDING_TAX;
            public String RELEASE_AMOUNT_INCLUDING_TAX;
            /**
             * AMOUNT_LIMIT and NUMBER_LIMIT sit beside LIMIT_TYPE as independent strings; nothing
             * here enforces either limit.
             */
            public String AMOUNT_LIMIT;
            public String NUMBER_LIMIT;
        }

        /**
         * SHARE_AMOUNT, USED_AMOUNT, APP_AMOUNT and SURPLUS_AMOUNT are separate strings; none is
         * computed from the others here.
         */
        public static class PROJECTCOLLECTIONBean implements Serializable {

            public String PROJECT_NUM;
            //结余金额
            public String SURPLUS_AMOUNT;
            public String SHARE_AMOUNT;
            public String PROJECT_NAME;
            public String LINE_NUM;
            public String CONTRACT_ID;
            public String APP_AMOUNT;
            public String PROJECT_ID;
            public String TAX_CODE;
            public String TAX_NAME;
            public String SHARE_TAX_AMOUNT;
            public String CP_ID;
            public String USED_AMOUNT;
        }

        /**
         * Each prepay line carries an amount, its tax, and a tax code and name; NEW_ADD is plain
         * text, not a boolean.
         */
        public static class PREPAYBUDGETCOLLECTIONBean implements Serializable {

            public String AMOUNT;
            public String CONTRACT_ID;
            public String TAX_AMOUNT;
            public String CONTRACT_LINE_DESC;
            public String LINE_ID;
            public String TAX_CODE;
            public String LINE_NUM;
            public String TAX_NAME;
            public String NEW_ADD;
        }

        /**
         * Budget lines mix classification codes, most with a _NAME partner, with the period fields
         * YEAR, BUDGET_YEAR, QUARTER and MONTH and with money fields, all as strings.
         */
        public static class BUDGETCOLLECTIONBean implements Serializable {

            public String ACTIVITY_CODE;
            public String USER_GROUP_CODE;
            public String BUDGET_TYPE_NAME;
            public String BUDGET_DEPT_CODE;
            public String QUARTER;
            public String CHANNEL_CODE;
            public String BUDGET_YEAR;
            public String BRAND_CODE;
            public String BRAND_NAME;
            public String TAX_CODE;
            public String COMPANY_CODE;
            public String ITEM_DESC;
            public String IS_SPLIT_YEAR;
            public String ACTIVITY_NAME;
            public String STRATEGY_CODE;
            public String PRODUCT_CODE;
            public String CHANNEL_NAME;
            public String LINE_NUM;
            public String OFFSET_FLAG;
            public String CONTRACT_LINE_DESC;
            public String TAX_NAME;
            public String STRATEGY_NAME;
            public String BUDGET_AMOUNT;
            public String PD_LINE_NUM;
            public String MONTH;
            public String BUDGET_ACCOUNT;
            public String PROJECT_NUMBER;
            public String BUDGET_DEPT;
            public String PROJECT_NAME;
            public String AMOUNT;
            public String NEW_ADD;
            public String PRODUCT_NAME;
            public String LINE_ID;
            public String USER_GROUP_NAME;
            /**
             * PRICE, QUANTITY and AMOUNT are stored independently, so a PRICE of 2.5 and a
             * QUANTITY of 4 are never checked against an AMOUNT of 10; PR_AMOUT is one more
             * separate field.
             */
            public String PRICE;
            public String PR_AMOUT;
            public String QUANTITY;
            public String TAX_AMOUNT;
            public String PD_NUM;
            public String YEAR;
            public String CONTRACT_ID;
            public String BUDGET_PROJECT_NUM;
            public String BUDGET_TYPE;
            public String BUDGET_PROJECT;
            public String PD_TYPE;
            public String ITEM_NUMBER;
            public String BUDGET_INFO_ID;
        }
    }

    /**
     * Files are classified on three levels, FILE_TYPE1 to FILE_TYPE3, each with a _NAME partner,
     * next to a separate FILE_TYPE; DOWNLOAD_URL is unchecked text.
     */
    public static class FILECOLLECTIONBean implements Serializable {

        public String FILE_TYPE1;
        public String FILE_TYPE2;
        public String FILE_TYPE3;
        public String FILE_NAME;
        public String DOWNLOAD_URL;
        public String ID;
        public String MODEL_ID;
        public String CONTRACT_ID;
        public String FILE_TYPE;
        public String FILE_TYPE1_NAME;
        public String FILE_TYPE2_NAME;
        public String FILE_TYPE3_NAME;
    }

    /**
     * One approval step; the list keeps the order it was given, and ARRIVED_TIME and FINISH_TIME
     * are text, so sorting by time needs parsing.
     */
    public static class APPROVECOLLECTIONBean implements Serializable {

        public String PRE_TRANSACTOR_NAME;
        public String WORK_ITEM;
        public String OPERATION;
        public String ARRIVED_TIME;
        public String TRANSACTOR_NAME;
        public String FINISH_TIME;
        public String TRANSACTOR_DEPT_NAME;
        public String OPINION;
        public String ID;
        public String PROCESS_INST_ID;
    }

    /**
     * Has the vendor, site and bank fields of MANYPROTOCALCOLLECTIONBean plus three amounts and a
     * confirm method with its name.
     */
    public static class COUNTERPARTCOLLECTIONBean implements Serializable {

        public String AMOUNT_EXCLUDING_TAX;
        public String TAX_AMOUNT;
        public String OUTPUT_EXT;
        //付款单位编号
        public String VENDOR_CODE;
        public String VENDOR_CONFIRM_METHOD;
        //付款单位名称
        public String VENDOR_NAME;
        public String BANK_CODE;
        public String BANK_NAME;
        public String ACCOUNT;
        public String AMOUNT_INCLUDING_TAX;
        public String VENDOR_CONFIRM_METHOD_NAME;
        public String VENDOR_SITE_CODE;
        public String VENDOR_SITE_INFO;
        public String RANCH_BANK;
    }

    /**
     * Lacks the amounts and confirm method of a counterparty entry, so copying one into the other
     * leaves those unset.
     */
    public static class MANYPROTOCALCOLLECTIONBean implements Serializable {

        public String ACCOUNT;
        public String OUTPUT_EXT;
        public String VENDOR_CODE;
        public String VENDOR_SITE_CODE;
        public String BANK_CODE;
        public String VENDOR_NAME;
        public String VENDOR_SITE_INFO;
        public String BANK_NAME;
        public String RANCH_BANK;
    }

    /**
     * Uses the shorter names AMOUNT_EXC_TAX and AMOUNT_INC_TAX rather than the
     * AMOUNT_EXCLUDING_TAX and AMOUNT_INCLUDING_TAX used elsewhere here, so mapping code must name
     * them separately.
     */
    public static class STAMPTAXCOLLECTIONBean implements Serializable {

        public String STAMP_TAX_TYPE;
        public String AMOUNT_EXC_TAX;
        public String AMOUNT_INC_TAX;
        public String OUTPUT_EXT;
    }
}
