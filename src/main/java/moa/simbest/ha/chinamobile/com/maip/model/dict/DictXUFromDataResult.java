/*
 * Holds one record as public, mutable fields with no methods. Typed lists of three nested types
 * sit beside String id fields and many Object fields. The Object fields come in pairs such as
 * pickApply and pickApplyModel, and any value fits them, so readers must check the type and cast.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictXUFromDataResult {

        public String createdTime;
        public String creator;
        public String modifiedTime;
        public String modifier;
        /**
         * A primitive, so it reads false until assigned.
         */
        public boolean enabled;

        public String buildProjectId;
        public String buildProjectName;
        public String buildProjectNumber;
        public String businessId;
        public String businessName;
        public String customerCode;
        public String customerName;
        public String cityCode;
        public String city;
        public String countiesCode;
        public String counties;
        public String buildType;
        public String buildContent;
        public String projectModel;
        /**
         * Typed Object, so it may hold any value or null; check its type before use.
         */
        public Object isTowSelectionFreed;

        public String projectCompleteTime;
        public String bidGrossMargin;

        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object removedTime;

        /**
         * Each list is independent of the String id that follows it; setting one does not update
         * the other.
         */
        public List<ChangeDecisionMaterialsBean> changeDecisionMaterials;
        public String changeDecisionMaterialsId;
        public List<DecisionMaterialsBean> decisionMaterials;
        public String decisionMaterialsId;
        public String pmInsId;
        /**
         * Typed Object and separate from the typed contractList below.
         */
        public Object contractListModel;
        public List<ContractListBean> contractList;
        public Object contractConfessTime;
        public String decisionMargin;

        /**
         * Each pair, a name and the same name with Model, is two independent Object fields;
         * nothing here keeps them in step.
         */
        public Object pickApplyModel;
        public Object pickApply;
        public Object pickExternalAnswerModel;
        public Object pickExternalAnswer;
        public Object pickResultModel;
        public Object pickResult;
        public Object pickSchemeModel;
        public Object pickScheme;
        public Object pickTwiceNegotiateModel;
        public Object pickTwiceNegotiate;
        /**
         * All three are primitives and default to false, so an unset flag cannot be told from a
         * false one.
         */
        public boolean isBidProject;
        public boolean isProjectChange;
        public boolean isSignContract;
        public Object undertakeDataModel;
        public Object undertakeData;

        /**
         * The next two nested classes have identical fields but are distinct types, so a value of
         * one can only be turned into the other by copying each field.
         */
        public static class ChangeDecisionMaterialsBean {

            public String id;
            public String storeLocation;
            public String filePath;
            public String anonymousFilePath;
            public String fileType;
            public String fileName;
            /**
             * An int, so sizes above 2147483647 cannot be held.
             */
            public int fileSize;
            public String pmInsTypePart;
            public String apiFilePath;
            public String mobileFilePath;
            public String pmInsType;
            public String downLoadUrl;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String createdTime;
            public String modifiedTime;
        }

        public static class DecisionMaterialsBean {

            public String id;
            public String storeLocation;
            public String filePath;
            public String anonymousFilePath;
            public String fileType;
            public String fileName;
            public int fileSize;
            public String pmInsTypePart;
            public String apiFilePath;
            public String mobileFilePath;
            public String pmInsType;
            public String downLoadUrl;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String createdTime;
            public String modifiedTime;
        }

        /**
         * Static and not Serializable, unlike the nested types in some sibling records.
         */
        public static class ContractListBean {

            public String contractNumber;
            public String contractName;
            public String contractId;
            public String projectPattern;
            public String contractSignTime;
            public String createdTime;
            public String creator;
            public String modifiedTime;
            public String modifier;
            public boolean enabled;
            public String pmInsId;
        }
}
