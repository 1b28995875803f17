/*
 * Holds one detail record in three groups: Datas is a DatasEntity with the record's values,
 * attachment list and Data2Entity list; Datas2 holds one display flag per section; and Datas1
 * pairs a set of DatasEntity field names with UrmpControllerEntity values. Datas and Datas2 are
 * reached through getters and setters, while Datas1 is a public field with no accessor. Every
 * class here implements Serializable, and Java serialization writes each non-transient field, so
 * the lists and UrmpControllerEntity objects reachable from an instance are written too and must
 * themselves be serializable at runtime.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.through;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpControllerEntity;

/**
 * The accessors getDatas and getDatas2 give the bean property names datas and datas2, which differ
 * in case from the fields Datas and Datas2; a mapper binding by property and one binding by field
 * therefore expect different key spellings.
 */
public class ThroughDetail implements Serializable {

    private Datas2Entity Datas2;
    /**
     * Public and without a getter or setter, so it is reached only by direct field access.
     */
    public Datas1Entity Datas1;
    private DatasEntity Datas;

    /**
     * Getters return the stored reference itself, null until the matching setter is called;
     * changes made through the returned object show up in this ThroughDetail.
     */
    public DatasEntity getDatas() {
        return Datas;
    }

    public void setDatas(DatasEntity Datas) {
        this.Datas = Datas;
    }

    public Datas2Entity getDatas2() {
        return Datas2;
    }

    public void setDatas2(Datas2Entity Datas2) {
        this.Datas2 = Datas2;
    }

    /**
     * Five sections, each wrapped in its own class with one display flag; the classes share a
     * shape but are distinct types, so one cannot be assigned where another is expected.
     */
    public static class Datas2Entity implements Serializable {

        private AuditEntity audit;

        private AuditlistEntity auditlist;

        private BasicinfoEntity basicinfo;

        private FeedbackEntity feedback;

        private TopbtnEntity topbtn;

        /**
         * An unset section yields null here, not an object whose display is false, so check for
         * null before calling isDisplay.
         */
        public AuditEntity getAudit() {
            return audit;
        }

        public void setAudit(AuditEntity audit) {
            this.audit = audit;
        }

        public AuditlistEntity getAuditlist() {
            return auditlist;
        }

        public void setAuditlist(AuditlistEntity auditlist) {
            this.auditlist = auditlist;
        }

        public BasicinfoEntity getBasicinfo() {
            return basicinfo;
        }

        public void setBasicinfo(BasicinfoEntity basicinfo) {
            this.basicinfo = basicinfo;
        }

        public FeedbackEntity getFeedback() {
            return feedback;
        }

        public void setFeedback(FeedbackEntity feedback) {
            this.feedback = feedback;
        }

        public TopbtnEntity getTopbtn() {
            return topbtn;
        }

        public void setTopbtn(TopbtnEntity topbtn) {
            this.topbtn = topbtn;
        }

        /**
         * The boolean getter uses the is prefix, so the bean property is named display; display
         * defaults to false.
         */
        public static class AuditEntity implements Serializable{
            private boolean display;

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }

        public static class AuditlistEntity implements Serializable{
            private boolean display;

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }

        public static class BasicinfoEntity implements Serializable{
            private boolean display;

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }

        public static class FeedbackEntity implements Serializable{
            private boolean display;

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }

        public static class TopbtnEntity implements Serializable {
            private boolean display;

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }
    }

    /**
     * Fields and accessors are declared interleaved, which has no effect in Java. Workload values
     * are mixed: estimateWorkload is a double, while ceilWorkLoad, floorWorkLoad, expertWorkload
     * and actualWorkload are Strings, so comparing them needs parsing.
     */
    public static class DatasEntity implements Serializable{
        private boolean enabled;
        private int id;
        /**
         * The accessors isIsAssess and setIsAssess give the bean property isAssess: stripping is
         * from isIsAssess leaves IsAssess, and because its second letter is lowercase the first is
         * lowercased, giving isAssess, which matches the field name.
         */
        private boolean isAssess;
        private boolean removed;
        private String title;
        private String code;
        private String demandName;
        private String demandDescribe;
        private String demandCode;
        private String demandCategory;
        private String classificationLevel1;
        private String classificationLevel2;
        private String classificationLevel3;
        private String classificationLevel4;

        /**
         * The field behind this accessor is declared further down; as a primitive double it reads
         * 0.0 when never set, so an unset value and a real zero look the same.
         */
        public double getEstimateWorkload() {
            return estimateWorkload;
        }

        public void setEstimateWorkload(double estimateWorkload) {
            this.estimateWorkload = estimateWorkload;
        }

        private String expectComplTime;
        private String createDate;
        private int createUserId;
        private String createUserCode;
        private String createUserName;
        private String updateDate;
        private int updateUserId;
        private String updateUserCode;
        private String updateUserName;
        private String dataPeriod;
        private String demandSubDate;
        private String demandSubUserName;
        private String demandSubUserPhone;
        private String demandSubUserCity;
        private String demandSubUserOrg;
        private boolean iscg;
        private String resourceType;
        private String resourceTypeName;
        private String onlineLocation;
        private String estimateComplTime;
        /**
         * The underscore is kept in both field and accessor names, so getContracModel_Id maps to
         * the property contracModel_Id.
         */
        private String contracModel_Id;

        /**
         * These accessors come before their fields; both values are Strings, so no numeric range
         * or ordering between ceiling and floor is enforced here.
         */
        public String getCeilWorkLoad() {
            return ceilWorkLoad;
        }

        public void setCeilWorkLoad(String ceilWorkLoad) {
            this.ceilWorkLoad = ceilWorkLoad;
        }

        public String getFloorWorkLoad() {
            return floorWorkLoad;
        }

        public void setFloorWorkLoad(String floorWorkLoad) {
            this.floorWorkLoad = floorWorkLoad;
        }

        private String ceilWorkLoad;
        private String floorWorkLoad;
        private String estimateType;

        public String getEstimateType() {
            return estimateType;
        }

        public void setEstimateType(String estimateType) {
            this.estimateType = estimateType;
        }

        /**
         * A primitive int, reading 0 until set.
         */
        public int getUsertask_rtsp() {
            return usertask_rtsp;
        }

        public void setUsertask_rtsp(int usertask_rtsp) {
            this.usertask_rtsp = usertask_rtsp;
        }

        private int usertask_rtsp;


        private double estimateWorkload;

        private String contracName;
        private String tag;
        private String priorityType;
        private String expertWorkload;

        public String getExpertWorkload() {
            return expertWorkload;
        }

        public void setExpertWorkload(String expertWorkload) {
            this.expertWorkload = expertWorkload;
        }

        public String getBelongsBudget() {
            return belongsBudget;
        }

        public void setBelongsBudget(String belongsBudget) {
            this.belongsBudget = belongsBudget;
        }

        private String belongsBudget;

        public String getBelongsBudgetName() {
            return belongsBudgetName;
        }

        public void setBelongsBudgetName(String belongsBudgetName) {
            this.belongsBudgetName = belongsBudgetName;
        }

        private String belongsBudgetName;

        public String getActualWorkload() {
            return actualWorkload;
        }

        public void setActualWorkload(String actualWorkload) {
            this.actualWorkload = actualWorkload;
        }

        private String actualWorkload;

        /**
         * The getter for this list is declared further down and its setter further still; both
         * pass the reference through without copying, and it stays null until set.
         */
        private List<ThroughAttachment> attachment;

        public String getDecisionFileName() {
            return decisionFileName;
        }

        public void setDecisionFileName(String decisionFileName) {
            this.decisionFileName = decisionFileName;
        }

        private String decisionFileName;

        public String getDecisionFileSrc() {
            return decisionFileSrc;
        }

        public void setDecisionFileSrc(String decisionFileSrc) {
            this.decisionFileSrc = decisionFileSrc;
        }

        private String decisionFileSrc;

        /**
         * decisionFile is an int alongside the String decisionFileName and decisionFileSrc; the
         * three are stored independently and nothing here keeps them consistent.
         */
        public int getDecisionFile() {
            return decisionFile;
        }

        public void setDecisionFile(int decisionFile) {
            this.decisionFile = decisionFile;
        }

        private int decisionFile;

        /**
         * Holds Data2Entity entries; null until setData2 is called.
         */
        private List<Data2Entity> data2;

        public List<ThroughAttachment> getAttachment() {
            return attachment;
        }

        public String getPriorityType() {
            return priorityType;
        }

        public void setPriorityType(String priorityType) {
            this.priorityType = priorityType;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getOnlineLocation() {
            return onlineLocation;
        }

        public void setOnlineLocation(String onlineLocation) {
            this.onlineLocation = onlineLocation;
        }

        public String getContracModel_Id() {
            return contracModel_Id;
        }

        public void setContracModel_Id(String contracModel_Id) {
            this.contracModel_Id = contracModel_Id;
        }

        public String getContracName() {
            return contracName;
        }

        public void setContracName(String contracName) {
            this.contracName = contracName;
        }

        public void setAttachment(List<ThroughAttachment> attachment) {
            this.attachment = attachment;
        }

        public String getEstimateComplTime() {
            return estimateComplTime;
        }

        public void setEstimateComplTime(String estimateComplTime) {
            this.estimateComplTime = estimateComplTime;
        }

        public String getDemandCategory() {
            return demandCategory;
        }

        public void setDemandCategory(String demandCategory) {
            this.demandCategory = demandCategory;
        }

        public String getClassificationLevel1() {
            return classificationLevel1;
        }

        public void setClassificationLevel1(String classificationLevel1) {
            this.classificationLevel1 = classificationLevel1;
        }

        public String getClassificationLevel2() {
            return classificationLevel2;
        }

        public void setClassificationLevel2(String classificationLevel2) {
            this.classificationLevel2 = classificationLevel2;
        }

        public String getClassificationLevel3() {
            return classificationLevel3;
        }

        public void setClassificationLevel3(String classificationLevel3) {
            this.classificationLevel3 = classificationLevel3;
        }

        public String getClassificationLevel4() {
            return classificationLevel4;
        }

        public void setClassificationLevel4(String classificationLevel4) {
            this.classificationLevel4 = classificationLevel4;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUserCode() {
            return createUserCode;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getDataPeriod() {
            return dataPeriod;
        }

        public void setDataPeriod(String dataPeriod) {
            this.dataPeriod = dataPeriod;
        }

        public String getDemandCode() {
            return demandCode;
        }

        public void setDemandCode(String demandCode) {
            this.demandCode = demandCode;
        }

        public String getDemandDescribe() {
            return demandDescribe;
        }

        public void setDemandDescribe(String demandDescribe) {
            this.demandDescribe = demandDescribe;
        }

        public String getDemandName() {
            return demandName;
        }

        public void setDemandName(String demandName) {
            this.demandName = demandName;
        }

        public String getDemandSubDate() {
            return demandSubDate;
        }

        public void setDemandSubDate(String demandSubDate) {
            this.demandSubDate = demandSubDate;
        }

        public String getDemandSubUserCity() {
            return demandSubUserCity;
        }

        public void setDemandSubUserCity(String demandSubUserCity) {
            this.demandSubUserCity = demandSubUserCity;
        }

        public String getDemandSubUserName() {
            return demandSubUserName;
        }

        public void setDemandSubUserName(String demandSubUserName) {
            this.demandSubUserName = demandSubUserName;
        }

        public String getDemandSubUserOrg() {
            return demandSubUserOrg;
        }

        public void setDemandSubUserOrg(String demandSubUserOrg) {
            this.demandSubUserOrg = demandSubUserOrg;
        }

        public String getDemandSubUserPhone() {
            return demandSubUserPhone;
        }

        public void setDemandSubUserPhone(String demandSubUserPhone) {
            this.demandSubUserPhone = demandSubUserPhone;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getExpectComplTime() {
            return expectComplTime;
        }

        public void setExpectComplTime(String expectComplTime) {
            this.expectComplTime = expectComplTime;
        }

        /**
         * Reads 0 when unset, like the other int fields createUserId, updateUserId and
         * decisionFile.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsAssess() {
            return isAssess;
        }

        public void setIsAssess(boolean isAssess) {
            this.isAssess = isAssess;
        }

        /**
         * Booleans iscg, removed and enabled default to false, so an unset flag reads as false.
         */
        public boolean isIscg() {
            return iscg;
        }

        public void setIscg(boolean iscg) {
            this.iscg = iscg;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getUpdateUserCode() {
            return updateUserCode;
        }

        public void setUpdateUserCode(String updateUserCode) {
            this.updateUserCode = updateUserCode;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }

        /**
         * Returns the stored list or null; code that iterates it must check for null first.
         */
        public List<Data2Entity> getData2() {
            return data2;
        }

        public void setData2(List<Data2Entity> data2) {
            this.data2 = data2;
        }

        /**
         * All five fields, including time and userId, are Strings with no parsing or validation.
         */
        public static class Data2Entity implements Serializable{

            private String message;
            private String orgName;
            private String time;
            private String unitName;
            private String userId;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * Has fourteen public fields, one UrmpControllerEntity per name, with no accessors. Twelve of
     * the names match DatasEntity fields, for example actualWorkload and contracModel_Id;
     * expertWorkloads and workloadUnit have no same-named field there.
     */
    public static class Datas1Entity implements Serializable{
        public UrmpControllerEntity actualWorkload;
        public UrmpControllerEntity attachment;
        public UrmpControllerEntity belongsBudgetName;
        public UrmpControllerEntity contracModel_Id;
        public UrmpControllerEntity contracName;
        public UrmpControllerEntity demandCategory;
        public UrmpControllerEntity estimateComplTime;
        public UrmpControllerEntity estimateWorkload;
        public UrmpControllerEntity expectComplTime;
        public UrmpControllerEntity expertWorkload;
        /**
         * This field differs from expertWorkload above by its trailing s; both are declared and
         * set separately.
         */
        public UrmpControllerEntity expertWorkloads;
        public UrmpControllerEntity onlineLocation;
        public UrmpControllerEntity priorityType;
        public UrmpControllerEntity workloadUnit;
    }
}
