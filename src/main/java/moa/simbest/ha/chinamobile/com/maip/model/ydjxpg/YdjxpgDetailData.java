/*
 * Holds the performance evaluation detail response as plain public fields with no behavior. An
 * envelope of status codes, error, message, path and timestamp wraps one DataDTO. That DataDTO
 * carries the record's own metadata plus three lists of row objects, one for each table type. The
 * row types AchievementsGSDTO, AchievementsKPIDTO and AchievementsAnnualVetoDTO share field names
 * with the flat YdjxpgGSData, YdjxpgKPIData and YdjxpgNianduData classes. Nothing here validates,
 * copies or orders the data, and every field starts null, or false for the one primitive boolean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

import java.util.List;

/**
 * 绩效评估详情返回值对象
 */
public class YdjxpgDetailData {


    /**
     * A single object rather than a list, unlike YdjxpgHeBingDetailData.data; it is null until
     * assigned, so readers must check it before reaching the three lists.
     */
    public DataDTO data;
    /**
     * errcode and status are boxed Integer, so an absent value stays null rather than 0; unboxing
     * one without a null check throws NullPointerException.
     */
    public Integer errcode;
    /**
     * error, message and path are typed Object, so they accept a value of any type; callers must
     * check the runtime type before casting.
     */
    public Object error;
    public Object message;
    public Object path;
    public Integer status;
    public String timestamp;

    /**
     * Declared static, so it can be created without an enclosing YdjxpgDetailData instance.
     */
    public static class DataDTO {
        public Object annualVetoTable;
        public Object busWorkEffectTable;
        public Object checkedFlag;
        public String createdTime;
        public String creator;
        public Object disWorkEffectTable;
        public Object eeDate;
        public String id;
        /**
         * This is the only primitive field among the nested types; it reads false when never set,
         * so an explicit false cannot be told apart from a missing value.
         */
        public boolean inMobile;
        public String modifiedTime;
        public String modifier;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String pmInsId;
        public Object pmInsIds;
        public Object removedTime;
        public Object ssDate;
        public String title;
        public String userName;
        public String workItemName;
        public String belongCompanyCode;
        public String belongCompanyName;
        public Object belongCompanyTypeDictDesc;
        public String belongCompanyTypeDictValue;
        public String belongDepartmentCode;
        public String belongDepartmentName;
        public String belongOrgCode;
        public String belongOrgName;
        public Object mergeType;
        public Object msg;

        /**
         * Each list may be null or empty, so iterating callers need a null check; the three lists
         * are independent, and nothing ties their sizes together.
         */
        public List<AchievementsGSDTO> achievementsGS;
        public List<AchievementsKPIDTO> achievementsKPI;
        public List<AchievementsAnnualVetoDTO> achievementsAnnualVeto;

        /**
         * One row of the annual veto table; most text fields come in pairs such as factSheet and
         * factSheetsub, which are separate strings that nothing here keeps in step.
         */
        public static class AchievementsAnnualVetoDTO {
            public String assessmentIndicators;
            public String assessmentIndicatorssub;
            public String createdTime;
            public String creator;
            public String dataSources;
            public String dataSourcesDepartment;
            public String dataSourcesDepartmentsub;
            public String dataSourcessub;
            public Object departmentName;
            public Object eeDate;
            public String factSheet;
            public String factSheetsub;
            public String id;
            public String indicatorDescription;
            public String indicatorDescriptionsub;
            public String indicatorTypes;
            public String indicatorTypessub;
            public String modifiedTime;
            public String modifier;
            public Object orderByClause;
            public String orderNumber;
            public Object pageIndex;
            public Object pagesize;
            public String pmInsId;
            public Object removedTime;
            public String scoringMethod;
            public String scoringMethodsub;
            public String situationThisMonth;
            public String situationThisMonthsub;
            public String specificIndicators;
            public String specificIndicatorssub;
            public Object square3;
            public Object ssDate;
            /**
             * weight is held as text, so any arithmetic on it needs parsing first, and parsing
             * fails on a non-numeric string.
             */
            public String weight;
        }

        /**
         * One row of the GS table; indicatorScore and score are strings, so any total must be
         * computed after parsing them.
         */
        public static class AchievementsGSDTO {
            public String achievementTargets;
            public String achievementTargetssub;
            public String concreteContent;
            public String concreteContentsub;
            public String createdTime;
            public String creator;
            public String dataSources;
            public String dataSourcessub;
            public String departmentName;
            public Object eeDate;
            public String id;
            public String indicatorScore;
            public String indicatorScoresub;
            public String informationNote;
            public String keyWork; //重点工作领域和工作内容
            public String keyWorksub;
            public String modifiedTime;
            public String modifier;
            public Object orderByClause;
            public String orderNumber;
            public Object pageIndex;
            public Object pagesize;
            public String pmInsId;
            public Object removedTime;
            public String score;
            public Object square3;
            public Object ssDate;
        }

        /**
         * One row of the KPI table; unlike the other two row types it has checkedFlag, and here
         * informationNote has a paired sub field while indicatorScore has none.
         */
        public static class AchievementsKPIDTO {
            public Object checkedFlag;
            public String createdTime;
            public String creator;
            public String dataSources;
            public String dataSourcessub;
            public String departmentName;
            public Object eeDate;
            public String id;
            public String indicatorName;
            public String indicatorNamesub;
            public String indicatorScore;
            public String informationNote;
            public String informationNotesub;
            public String modifiedTime;
            public String modifier;
            public Object orderByClause;
            /**
             * orderNumber is a string, so sorting on it is lexical: "10" sorts before "9" unless
             * the value is parsed first.
             */
            public String orderNumber;
            public Object pageIndex;
            public Object pagesize;
            public String pmInsId;
            public Object removedTime;
            public String score;
            public String scoringRules;
            public String scoringRulessub;
            public Object square3;
            public Object ssDate;
            public String targetValue;
            public String targetValuesub;
        }

    }
}
