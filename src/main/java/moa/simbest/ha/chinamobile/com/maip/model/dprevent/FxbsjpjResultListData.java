/*
 * Holds one page of assessment results in three levels: the page with its counters and content
 * list, each ContentBean row, and under each row a childList of ChildListDTO entries and a
 * managers list of Managers entries. No @SerializedName appears, so renaming a field changes the
 * key a name-based binder such as Gson reads. totalPages, totalElements and inMobile are
 * primitives, so when their keys are absent they read as 0 or false and cannot be told apart from
 * real zeros.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import java.util.List;

public class FxbsjpjResultListData {
    public int totalPages;
    public boolean inMobile;
    public int totalElements;
    public List<ContentBean> content;

    public static class ContentBean {
        public String activityName;
        public String activityType;
        public String activityTypeDesc;

        public List<ChildListDTO> childList;
        public List<Managers> managers;
        /**
         * errorMsgX is bound to a different key from ChildListDTO.errorMsg, and as an Object it
         * holds whatever JSON value arrives, without conversion.
         */
        public Object errorMsgX;
        public String checkContent;
        /**
         * riskGradeD is an Integer both here and in Managers, but possibilityL, frequencyE and
         * resultC are Strings here and Integers in Managers, so copying them between the two
         * levels needs parsing.
         */
        public Integer riskGradeD; // 风险值
        public String riskOwner;
        public String managerLevelName; // 责任层级描述
        public String frequencyE;
        public String possibilityL; // 可能性
        /**
         * preventMeasure and preventMeasures are independent fields bound to different keys, so
         * reading one never shows data sent under the other.
         */
        public String preventMeasure; // 管控措施
        public String id;
        public String riskFactor;
        public String checkFreqName; // 检查频次描述
        public String dangerClassName; // 隐患等级描述
        public String companyName;
        public String companyCode;
        public String modifier;
        public String orgCode;
        public String departmentCode;
        public String resultC; // 结果
        public String preventMeasures; // 措施
        public String modifiedTime;
        public Object reserve3;
        public Object reserve2;
        public Object parentCompanyName;
        public String departmentName;
        public Object removedTime;
        public String orgName;
        public Object eeDate;
        public Object parentCompanyCode;
        public String accidentTypeName;

        public String createdTime;
        public String companyType;
        public Object pageIndex;
        public Object ssDate;
        public Boolean enabled;
        public String creator;
        public String displayName;
        public Object pagesize;

        public Object reserve1;
        public Object orderByClause;
        public String deviceType;
        public String deviceTypeVal;
        public String riskPointName;

        /**
         * Managers pairs each name with a matching Value field (managerLevelValue,
         * dangerClassValue, checkFreqValue, accidentTypeValue), whereas ContentBean holds only the
         * names.
         */
        public static class Managers {
            public String activityId;
            public String companyType;
            public String managerLevelName;
            public String accidentTypeValue;
            public Object pagesize;
            public String creator;
            public Integer resultC;
            public String riskFactor;
            public Integer riskGradeD;
            public String companyName;
            public Object reserve3;
            public String checkFreqName;
            public Object parentCompanyName;
            public String riskOwner;
            public String companyCode;
            public String departmentName;
            public Object removedTime;
            public String modifier;
            public String dangerClassValue;
            public String orgName;
            public Object eeDate;
            public Object reserve1;
            public Object parentCompanyCode;
            public String modifiedTime;
            public String orgCode;
            /**
             * possibilityL, frequencyE, resultC and riskGradeD are Integers here, so non-numeric
             * text sent under these keys cannot be stored, unlike the String fields of the same
             * names in ContentBean.
             */
            public Integer possibilityL;
            public Object pageIndex;
            public String departmentCode;
            public Object orderByClause;
            public String managerLevelValue;
            public Object ssDate;
            public String id;
            public Integer frequencyE;
            public Object reserve2;
            public String checkFreqValue;
            public String dangerClassName;
            public String accidentTypeName;
            public String createdTime;
            public Boolean enabled;
            public String displayName;
        }

        /**
         * Each entry pairs a code with a Val text (dangerClasses, checkFreq, managerLevel,
         * dangerType) and carries dangerClassesColor; organisation fields such as companyCode and
         * orgName are Object here, though they are String in ContentBean.
         */
        public static class ChildListDTO {
            public Object parentCompanyName;
            public String dangerClasses; // 危险等级
            public Object companyCode;
            public String checkStandard;
            public String dangerClassesVal; // 危险等级
            public String modifier;
            public Object eeDate;
            public Object removedTime;
            public Object reserve1;
            public String gradeId; // 危害等级Id
            public Object parentCompanyCode;
            public String managerLevel;
            public String checkFreq; // 检查频次
            public String dangerTypeVal;
            public Object departmentCode;
            public Object reserve3;
            public String modifiedTime;
            public Object ssDate;
            /**
             * riskGradeL, riskGradeS and riskGradeR are each stored exactly as received; nothing
             * in this class computes riskGradeR from the other two.
             */
            public Integer riskGradeL; // 可能性
            public String checkFreqVal; // 检查频次
            public Object companyName;
            public Object reserve2;
            public Integer riskGradeS; // 严重性
            public String errorMsg;
            public String managerLevelVal;
            public String dangerType;
            public String creator;
            public Object orderByClause;
            public String id;
            public String dangerClassesColor;
            public String createdTime;
            public Boolean enabled;
            public Object companyType;
            public Object displayName;
            public String principalName;
            public Object departmentName;
            public Integer riskGradeR; // 风险值
            public Object orgCode;
            public Object orgName;
            public Object pageIndex;
            public Object pagesize;
        }
    }

}
