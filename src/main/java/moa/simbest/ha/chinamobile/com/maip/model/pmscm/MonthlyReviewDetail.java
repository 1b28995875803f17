package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import java.util.List;

/**
 * Monthly review header; many fields are Object because the sample sends only null for them, so
 * their real type is unknown.
 */
public class MonthlyReviewDetail {


    /**
     * review_years : 2018
     * supplierSUM : null
     * enabled : true
     * removed : false
     * roomId : null
     * projectSUM : null
     * createUserCode : admin
     * id : 791b440ebff642948d14726ce554032e
     * updateUserCode : admin
     * orgName : 集团公司信息化部
     * attachmentId : null
     * updateUserId : admin
     * description : null
     * code : 2018-10-790f1395
     * ssDate : null
     * eeDate : null
     * createUserName : admin
     * updateUserName : admin
     * iscg : false
     * attachmentFileName : null
     * createDate : 2018-10-03 14:44:34
     * roomModel : {"ssDate":null,"eeDate":null,"roomId":null,"id":"88047f01beb6465c9a8240cdcb4540e8","kr1":null,"kr2":null,"orgCode":null,"roomname":"4A北","enabledflag":null,"createdate":null,"descript":null}
     * updateDate : 2018-10-18 14:37:33
     * supplemental_explanation :
     * settlementWorkload : 43199
     * attachmentFilePath : null
     * auditMonthly : 同意
     * orgId : null
     * attachment : 附件
     * review_monthly : 9
     * aextends7 : null
     * aextends5 : null
     * aextends6 : null
     * aextends8 : null
     * aextends3 : null
     * attachmentFilePath : null
     * aextends4 : null
     * aextends1 : null
     * aextends2 : null
     * pageindex : null
     * pagesize : null
     * settlementUrl : null
     */

    public String review_years;
    public Object supplierSUM;
    /**
     * Boxed Boolean, null if absent; check before unboxing.
     */
    public Boolean enabled;
    public Boolean removed;
    public Object roomId;
    public Object projectSUM;
    public String createUserCode;
    public String createUserId;
    public String auditUser;
    public String id;
    public String updateUserCode;
    public String orgName;
    public Object attachmentId;
    public String updateUserId;
    public String code;
    public String phone;
    public Object ssDate;
    public Object eeDate;
    public String createUserName;
    public String updateUserName;
    public Boolean iscg;
    public Object attachmentFileName;
    public String createDate;
    /**
     * Nested machine-room model; may be null.
     */
    public RoomModelBean roomModel;
    public String updateDate;
    /**
     * String holding a number, for example 43199.
     */
    public String settlementWorkload;
    public Object attachmentFilePath;
    public String auditMonthly;
    public String orgId;
    public String attachment;
    public String review_monthly;
    public String title;
    public Object aextends7;
    public Object aextends5;
    public Object aextends6;
    public Object aextends8;
    public Object aextends3;
    public Object aextends4;
    public Object aextends1;
    public Object aextends2;
    public Object pageindex;
    public Object pagesize;
    /**
     * Per-project detail lines; null when the response omits "detail".
     */
    public List<DetailBean> detail;


    /**
     * Room record; only id and roomname are typed as strings, the rest are Object because the
     * sample only shows null for them.
     */
    public static class RoomModelBean {
        /**
         * ssDate : null
         * eeDate : null
         * roomId : null
         * id : 88047f01beb6465c9a8240cdcb4540e8
         * kr1 : null
         * kr2 : null
         * orgCode : null
         * roomname : 4A北
         * enabledflag : null
         * createdate : null
         * descript : null
         */

        public Object ssDate;
        public Object eeDate;
        public Object roomId;
        public String id;
        public Object kr1;
        public Object kr2;
        public Object orgCode;
        public String roomname;
        public Object enabledflag;
        public Object createdate;
        public Object descript;
        public Object pagesize;
        public Object pageindex;
        public Object sysUserDirector;
        public Object sysUserDock;
        public Object sysUserHead;
        public Object sysUserHeadString;
        public Object sysUserDirectorString;
    }

    /**
     * One project line of the review; the workload figures are numeric strings, and the matching
     * ...Str fields are separate, null in the sample.
     */
    public static class DetailBean {
        /**
         * settlementWorkloadStr : null
         * monthResultsStr : null
         * eeDate : null
         * ssDate : null
         * post_estimate_workload : 800
         * post_estimate_workloadStr : null
         * numbers : 8408bcaf49154dd4b57712ef0e2891d2
         * contract_code : HT-2017-067
         * enabled : true
         * settlementWorkload : 202
         * maintainWorkloadStr : null
         * projectManNumber : null
         * updateDate : 2018-10-16 15:49:54
         * high_post_estimate_workloadStr : null
         * pagesize : null
         * high_settlementWorkload : 900
         * estimated_workloadStr : null
         * removed : false
         * high_post_estimate_workload : 3382
         * high_settlementWorkloadStr : null
         * id : 44b0702e077c48f29751424a7c776074
         * contract_amount : null
         * creator : null
         * estimated_workload : 3
         * monthResults : 35
         * project_name : 集团公司信息化部综合平台系统运行维护服务项目
         * highMonthResults : 999
         * staff_name : null
         * headerId : 791b440ebff642948d14726ce554032e
         * header : {"supplementalExplanationStr":null,"auditUser":null,"updateUserId":null,"createUserId":null,"auditMonthly":null,"auditMonthlyStr":null,"projectSUM":null,"pageindex":null,"code":null,"createUserCode":null,"description":null,"title":null,"iscg":null,"createDate":null,"ssDate":null,"updateUserCode":null,"contractSUM":null,"review_monthly":null,"enabled":null,"pagesize":null,"settlementWorkload":null,"eeDate":null,"orgId":null,"settlementWorkloadCount":null,"id":"791b440ebff642948d14726ce554032e","roomId":null,"updateUserName":null,"workloadtax":null,"review_years":null,"createUserName":null,"j":null,"phone":null,"i":null,"roomModel":null,"updateDate":null,"attachment":null,"workloadwithouttax":null,"workloadCount":null,"otherSUM":null,"orgName":null,"condition":null,"attachmentId":null,"attachmentFileName":null,"attachmentFilePath":null,"detail":null}
         * createDate : 2018-10-16 15:49:54
         * highMonthResultsStr : null
         */

        public Object settlementWorkloadStr;
        public Object monthResultsStr;
        public String maintainWorkload;
        public Object eeDate;
        public Object ssDate;
        public String post_estimate_workload;
        public Object post_estimate_workloadStr;
        public String updateUserId;
        public String numbers;
        public String contract_code;
        public Boolean enabled;
        public String settlementWorkload;
        public Object maintainWorkloadStr;
        public String updateDate;
        public String createUserName;
        public Object high_post_estimate_workloadStr;
        public Object pageindex;
        public Object pagesize;
        public String high_settlementWorkload;
        public Object estimated_workloadStr;
        public Boolean removed;
        public String high_post_estimate_workload;
        public Object high_settlementWorkloadStr;
        public String updateUserCode;
        public String updateUserName;
        public String id;
        public String principalName;
        public String createUserId;
        public String estimated_workload;
        public String principalId;
        public String monthResults;
        public String project_name;
        public String createUserCode;
        /**
         * Holds the parent review id; the sample has the same value as header.id.
         */
        public String headerId;
        /**
         * Back reference to the parent review with almost every field null; use headerId rather
         * than relying on it.
         */
        public HeaderBean header;
        public String createDate;

        /**
         * Slim copy of the review header in which only id is typed; every other field is Object
         * since the sample sends nulls.
         */
        public static class HeaderBean {
            /**
             * supplementalExplanationStr : null
             * auditUser : null
             * updateUserId : null
             * createUserId : null
             * auditMonthly : null
             * auditMonthlyStr : null
             * projectSUM : null
             * pageindex : null
             * code : null
             * createUserCode : null
             * description : null
             * title : null
             * iscg : null
             * createDate : null
             * ssDate : null
             * updateUserCode : null
             * contractSUM : null
             * review_monthly : null
             * enabled : null
             * pagesize : null
             * settlementWorkload : null
             * eeDate : null
             * orgId : null
             * settlementWorkloadCount : null
             * id : 791b440ebff642948d14726ce554032e
             * roomId : null
             * updateUserName : null
             * workloadtax : null
             * review_years : null
             * createUserName : null
             * j : null
             * phone : null
             * i : null
             * roomModel : null
             * updateDate : null
             * attachment : null
             * workloadwithouttax : null
             * workloadCount : null
             * otherSUM : null
             * orgName : null
             * condition : null
             * attachmentId : null
             * attachmentFileName : null
             * attachmentFilePath : null
             * detail : null
             */

            public Object auditUser;
            public Object updateUserId;
            public Object createUserId;
            public Object auditMonthly;
            public Object projectSUM;
            public Object supplierSUM;
            public Object pageindex;
            public Object code;
            public Object createUserCode;
            public Object title;
            public Object iscg;
            public Object createDate;
            public Object ssDate;
            public Object updateUserCode;
            public Object review_monthly;
            public Object enabled;
            public Object removed;
            public Object pagesize;
            public Object settlementWorkload;
            public Object eeDate;
            public Object orgId;
            public String id;
            public Object roomId;
            public Object updateUserName;
            public Object review_years;
            public Object createUserName;
            public Object phone;
            public Object roomModel;
            public Object updateDate;
            public Object attachment;
            public Object orgName;
            public Object attachmentId;
            public Object attachmentFileName;
            public Object attachmentFilePath;
            public Object aextends1;
            public Object aextends2;
            public Object aextends3;
            public Object aextends4;
            public Object aextends5;
            public Object aextends6;
            public Object aextends7;
            public Object aextends8;
        }
    }
}
