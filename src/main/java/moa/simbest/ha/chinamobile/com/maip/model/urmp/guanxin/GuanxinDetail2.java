/*
 * Holds one detail record as public fields with no methods. Top-level values are mostly Strings or
 * ints; Datas1 is a block of UrmpControllerEntity values, and data2 is a list of entries, each
 * with unit, organisation, user, time and message text. Every class here is Serializable, so an
 * instance can be written with Java serialization as long as each non-null field value is
 * serializable too.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpControllerEntity;

public class GuanxinDetail2 implements Serializable{

    /**
     * Datas1 is capitalised while data2 is not. Anything that maps fields by name must use these
     * exact spellings.
     */
    public Datas1Entity Datas1;
    /**
     * Null until assigned, so a null list and an empty list are distinct states.
     */
    public List<Data2Entity> data2;


    /**
     * Static nested, so it can be serialized without a GuanxinDetail2 instance. Writing it fails
     * with NotSerializableException if any non-null field holds a UrmpControllerEntity that is not
     * serializable.
     */
    public static class Datas1Entity implements Serializable{
        /**
         * Several of these names also exist as top-level String fields, such as code, demandName
         * and estimateCost. The two sets are separate fields, and nothing here keeps them in sync.
         */
        public UrmpControllerEntity code;
        public UrmpControllerEntity demandOrgName;
        public UrmpControllerEntity demandUserName;
        public UrmpControllerEntity demandDescribe;

        public UrmpControllerEntity belongsBS;
        public UrmpControllerEntity belongsBSName;
        public UrmpControllerEntity belongsBudget;
        public UrmpControllerEntity belongsBudgetName;
        public UrmpControllerEntity demandName;
        public UrmpControllerEntity demandUserPhone;
        public UrmpControllerEntity contracModel_Id;
        public UrmpControllerEntity contracName;
        public UrmpControllerEntity estimateCost;
        public UrmpControllerEntity estimateWorkload;
        public UrmpControllerEntity planSupportDate;
        public UrmpControllerEntity expectComplTime;
        public UrmpControllerEntity chargeFeedback;
        public UrmpControllerEntity expertWorkload;
        public UrmpControllerEntity actualWorkload;
        public UrmpControllerEntity workloadUnit;
        public UrmpControllerEntity expertWorkloads;
        public UrmpControllerEntity estimateAmount;
        public UrmpControllerEntity estimateRemaining;
        public UrmpControllerEntity onlineTime;
    }

    public static class Data2Entity implements Serializable {
        public String unitName;
        public String orgName;
        public String userId;
        public String time;
        public String message;
    }

    /**
     * Primitive ints and booleans default to 0 and false when not set, so those values cannot
     * signal a missing field.
     */
    public int id;
    public String code;
    public int demandOrgId;
    public String demandOrgName;
    public int demandUserId;
    public String demandUserName;
    public int previousAssignee;
    public String previousAssigneeName;
    public String belongsBS;
    public String belongsBSName;
    public String belongsBudget;
    public String belongsBudgetName;
    public String demandName;
    public String demandUserPhone;
    public String demandDescribe;
    public String attachment;
    public String detail1;
    public String detail2;
    public String tag;
    public String title;
    public String contracModel_Id;
    public String contracName;
    public String estimateType;
    public String estimateCost;
    public String estimateWorkload;
    public String floorWorkLoad;
    public String ceilWorkLoad;
    public String planSupportDate;
    public String expectComplTime;
    public String chargeFeedback;
    public String expertWorkload;
    public String actualWorkload;
    public String onlineTime;
    public boolean iscg;
    public String decisionFileSrc;
    public String decisionFileName;
    public String decisionFile;
    public boolean enabled;
    public boolean removed;
    public String createDate;
    public String updateDate;
    public int createUserId;
    public String createUserCode;
    public String createUserName;
    public int updateUserId;
    public String updateUserCode;
    public String updateUserName;
    public String processDefinitionKey;
    public int usertask_rtsp;
    public String fromGXORJK;
}
