/*
 * Holds a detail response split into three independent parts kept in public fields: Datas with the
 * record's values and four nested lists, Datas1 with display, editable and requireable flags for
 * each form item, and Datas2 with a display flag for each page section. Every class is a plain
 * holder without logic except RequireDemandModelscheck, which can also be parcelled and printed. A
 * part, list or flag holder that was never set stays null, so readers must null-check each level
 * before descending.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description：查询URMP需求详情返回的结构体
 */

public class UrmpCADetailResult {

    /**
     * Nothing in this class links a value here to a flag holder in Datas1; the two are related by
     * field name alone.
     */
    public DatasDTO Datas;
    public Datas1DTO Datas1;
    /**
     * Read separately from Datas1; a null here must be checked before reaching any section holder.
     */
    public Datas2DTO Datas2;

    /**
     * Fields typed Object accept any reference the source supplies, so each read needs a runtime
     * type check before a cast; a missing Object or String reads as null, a missing boolean as
     * false.
     */
    public static class DatasDTO {
        /**
         * pageindex and pagesize are Object, so a reader must check whether each holds a Number, a
         * String or null before use.
         */
        public Object pageindex;
        public String cgInfo_Id;
        public String cgInfoName;
        /**
         * Workload amounts are text, so summing or comparing them needs parsing first, and a null
         * or non-numeric value must be handled at that point; for example "2.5" and "3" give 5.5
         * only after conversion, while string concatenation gives "2.53".
         */
        public String contracWorkload;
        public String vendorInfoName;
        public Object expertComprehensiveWorkload;
        public Object usercode;
        public String processDefinitionKey;
        /**
         * countnum is text as well, so comparing two counts as strings puts "10" before "9".
         */
        public String countnum;
        public String cycle;
        public Object ssDate;
        public Object userId;
        public String createUserCode;
        public String contracModel_Id;
        public Object businessKey;
        public String title;
        public Object eeDate;
        public String budgetInfoName;
        public Object delegationState;
        public String maintainWorkload;
        public Object actualWorkload;
        public boolean iscg;
        public Object demandOrgId;
        public String cgInfoCode;
        public Object requireDemandModels;
        /**
         * Primitive booleans default to false, so an absent enabled or removed value can't be told
         * apart from an explicit false.
         */
        public boolean enabled;
        public Object estimateWorkload;
        public boolean removed;
        public String updateUserId;
        public Object taskId;
        public String updateUserName;
        public String updateUserCode;
        public String contracCode;
        public Object processInstanceId;
        public Object expertWorkload;
        public Object business_status_Id;
        public Object taskKey;
        public String budgetInfo_Id;
        public String contracName;
        public Object pagesize;
        public Object demandUrgencyLevel;
        public Object startTime;
        /**
         * id is a String, so equality checks on it need equals, since == compares references.
         */
        public String id;
        public Object createOrgId;
        public String updateDate;
        public Object createOrgName;
        public String createUserName;
        /**
         * managercode and partnercode are Object while the id, name and org fields beside them are
         * String, so only the latter can be read without a cast.
         */
        public Object managercode;
        public Object partnercode;
        public String managerid;
        public String managername;
        public Object checkWorkload;
        public String partnername;
        public String managerorgid;
        public String developmentWorkload;
        public String reviewworkload;
        public Object username;
        /**
         * createDate and updateDate are text, so any date arithmetic needs parsing in whatever
         * format the source uses.
         */
        public String createDate;

        public String partnerid;
        public String code;

        public String createUserId;

        public Object demandUserId;

        /**
         * Two lists with different element types; only RequireDemandModelscheck is Parcelable, so
         * only entries of the check list can be put in a Parcel as they are.
         */
        public List<RequireDemandModelsbasic> requireDemandModelsbasic;
        public List<RequireDemandModelscheck> requireDemandModelscheck;

        /**
         * data1 and data2 are independent lists; nothing here pairs an entry of one with an entry
         * of the other, and either may be null or empty.
         */
        public List<Data1DTO> data1;
        public List<Data2DTO> data2;

        public Object taskName;

        /**
         * The one type in this file that implements Parcelable; its Parcel constructor and
         * writeToParcel must stay in step, and only its String and boolean fields travel.
         */
        public static class RequireDemandModelscheck implements Parcelable {
            /**
             * These Object fields, like the others of that type below, are skipped by
             * writeToParcel and the Parcel constructor, so an instance rebuilt from a Parcel holds
             * null in each.
             */
            public Object ssDate;
            public Object eeDate;
            public Object pageindex;
            public Object pagesize;
            public Object updateUserId;
            public Object updateUserCode;
            public Object updateUserName;
            public Object workload;
            public Object taskKey;
            public Object processDefinitionKey;
            public Object taskId;
            public Object processInstanceId;
            public Object businessKey;
            public Object business_status_Id;

            public String createDate;
            public String updateDate;
            public boolean enabled;
            public boolean removed;
            public String createUserId;
            public String createUserCode;
            public String createUserName;

            public String id;
            public String workloadReviewId;
            public String code;

            public String title;
            /**
             * title_change and checkmessage_change are stored beside title and checkmessage with
             * no code tying them together, so each must be filled on its own.
             */
            public String title_change;
            public Object demandDescribe;
            public String demandUserName;
            public String demandOrgName;
            public String startTime;
            /**
             * Each ss-suffixed field is a separate String next to its base field; nothing here
             * derives one from the other, and both are parcelled in adjacent slots.
             */
            public String startTimess;
            public String onlineTime;
            public String onlineTimess;
            public String estimateWorkload;
            public String estimateWorkloadss;
            public String expertWorkload;
            public String expertWorkloadss;
            public String expertComprehensiveWorkload;
            public String actualWorkload;
            public String actualWorkloadss;
            public String checkWorkload;
            public String checkWorkloadss;
            public String checkUserName;
            public String checkUsercode;
            public String checkUserId;
            public String checkDate;
            public String checkmessage;
            public String checkmessage_change;
            public Object failedReason;
            public String chargeUserName;
            public Object developUserName;
            public Object demandUserPhone;
            public Object expectComplTime;
            public Object isDelay;
            public Object contracContent;
            public Object belongsBudgetName;
            public Object contracModel_Id;
            public Object contracName;
            public Object planSupportDate;
            public Object planSupportDatess;

            /**
             * click is the last value written and read; a new field has to be added at the same
             * position on both sides.
             */
            public String click;

            /**
             * Leaves every field at null or false; declaring the Parcel constructor removes Java's
             * implicit no-argument constructor, so this one must stay for code that builds
             * instances directly.
             */
            public RequireDemandModelscheck() {
            }

            /**
             * Prints no class name, only braces around name=value pairs; String fields are quoted
             * while Object and boolean fields are not, so a null title prints title='null' and a
             * null failedReason prints failedReason=null.
             */
            @Override
            public String toString() {
                return "{" +
                        "ssDate=" + ssDate +
                        ", eeDate=" + eeDate +
                        ", pageindex=" + pageindex +
                        ", pagesize=" + pagesize +
                        ", createDate='" + createDate + '\'' +
                        ", updateDate='" + updateDate + '\'' +
                        ", enabled=" + enabled +
                        ", removed=" + removed +
                        ", createUserId='" + createUserId + '\'' +
                        ", createUserCode='" + createUserCode + '\'' +
                        ", createUserName='" + createUserName + '\'' +
                        ", updateUserId=" + updateUserId +
                        ", updateUserCode=" + updateUserCode +
                        ", updateUserName=" + updateUserName +
                        ", id='" + id + '\'' +
                        ", workloadReviewId='" + workloadReviewId + '\'' +
                        ", code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", title_change='" + title_change + '\'' +
                        ", demandDescribe=" + demandDescribe +
                        ", demandUserName='" + demandUserName + '\'' +
                        ", demandOrgName='" + demandOrgName + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", startTimess='" + startTimess + '\'' +
                        ", planSupportDate=" + planSupportDate +
                        ", planSupportDatess=" + planSupportDatess +
                        ", onlineTime='" + onlineTime + '\'' +
                        ", onlineTimess='" + onlineTimess + '\'' +
                        ", estimateWorkload='" + estimateWorkload + '\'' +
                        ", estimateWorkloadss='" + estimateWorkloadss + '\'' +
                        ", expertWorkload='" + expertWorkload + '\'' +
                        ", expertWorkloadss='" + expertWorkloadss + '\'' +
                        ", expertComprehensiveWorkload='" + expertComprehensiveWorkload + '\'' +
                        ", actualWorkload='" + actualWorkload + '\'' +
                        ", actualWorkloadss='" + actualWorkloadss + '\'' +
                        ", checkWorkload='" + checkWorkload + '\'' +
                        ", checkWorkloadss='" + checkWorkloadss + '\'' +
                        ", checkUserName='" + checkUserName + '\'' +
                        ", checkUsercode='" + checkUsercode + '\'' +
                        ", checkUserId='" + checkUserId + '\'' +
                        ", checkDate='" + checkDate + '\'' +
                        ", checkmessage='" + checkmessage + '\'' +
                        ", checkmessage_change='" + checkmessage_change + '\'' +
                        ", failedReason=" + failedReason +
                        ", chargeUserName='" + chargeUserName + '\'' +
                        ", developUserName=" + developUserName +
                        ", demandUserPhone=" + demandUserPhone +
                        ", expectComplTime=" + expectComplTime +
                        ", isDelay=" + isDelay +
                        ", contracContent=" + contracContent +
                        ", belongsBudgetName=" + belongsBudgetName +
                        ", contracModel_Id=" + contracModel_Id +
                        ", contracName=" + contracName +
                        ", workload=" + workload +
                        ", taskKey=" + taskKey +
                        ", processDefinitionKey=" + processDefinitionKey +
                        ", taskId=" + taskId +
                        ", processInstanceId=" + processInstanceId +
                        ", businessKey=" + businessKey +
                        ", business_status_Id=" + business_status_Id +
                        ", click='" + click + '\'' +
                        '}';
            }


            /**
             * Reads in exactly the order writeToParcel writes; adding, removing or moving a read
             * on one side only shifts every later value into the wrong field.
             */
            public RequireDemandModelscheck(Parcel in) {
                createDate = in.readString();
                updateDate = in.readString();
                // The two booleans come as single bytes between updateDate and createUserId; any
                // nonzero byte reads back as true.
                enabled = in.readByte() != 0;
                removed = in.readByte() != 0;
                createUserId = in.readString();
                createUserCode = in.readString();
                createUserName = in.readString();
                id = in.readString();
                workloadReviewId = in.readString();
                code = in.readString();
                title = in.readString();
                title_change = in.readString();
                demandUserName = in.readString();
                demandOrgName = in.readString();
                startTime = in.readString();
                startTimess = in.readString();
                onlineTime = in.readString();
                onlineTimess = in.readString();
                estimateWorkload = in.readString();
                estimateWorkloadss = in.readString();
                expertWorkload = in.readString();
                expertWorkloadss = in.readString();
                expertComprehensiveWorkload = in.readString();
                actualWorkload = in.readString();
                actualWorkloadss = in.readString();
                checkWorkload = in.readString();
                checkWorkloadss = in.readString();
                checkUserName = in.readString();
                checkUsercode = in.readString();
                checkUserId = in.readString();
                checkDate = in.readString();
                checkmessage = in.readString();
                checkmessage_change = in.readString();
                chargeUserName = in.readString();
                click = in.readString();
            }

            /**
             * The Parcelable contract requires this public static field under this exact name; the
             * framework uses it to rebuild single instances and arrays.
             */
            public static final Creator<RequireDemandModelscheck> CREATOR = new Creator<RequireDemandModelscheck>() {
                @Override
                public RequireDemandModelscheck createFromParcel(Parcel in) {
                    return new RequireDemandModelscheck(in);
                }

                @Override
                public RequireDemandModelscheck[] newArray(int size) {
                    return new RequireDemandModelscheck[size];
                }
            };

            /**
             * 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is not consulted. The order here must mirror the Parcel constructor: swapping
             * only the writes of id and code, for example, would make the reader put the id into
             * code and the code into id.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createDate);
                dest.writeString(updateDate);
                dest.writeByte((byte) (enabled ? 1 : 0));
                dest.writeByte((byte) (removed ? 1 : 0));
                dest.writeString(createUserId);
                dest.writeString(createUserCode);
                dest.writeString(createUserName);
                dest.writeString(id);
                dest.writeString(workloadReviewId);
                dest.writeString(code);
                dest.writeString(title);
                dest.writeString(title_change);
                dest.writeString(demandUserName);
                dest.writeString(demandOrgName);
                dest.writeString(startTime);
                dest.writeString(startTimess);
                dest.writeString(onlineTime);
                dest.writeString(onlineTimess);
                dest.writeString(estimateWorkload);
                dest.writeString(estimateWorkloadss);
                dest.writeString(expertWorkload);
                dest.writeString(expertWorkloadss);
                dest.writeString(expertComprehensiveWorkload);
                dest.writeString(actualWorkload);
                dest.writeString(actualWorkloadss);
                dest.writeString(checkWorkload);
                dest.writeString(checkWorkloadss);
                dest.writeString(checkUserName);
                dest.writeString(checkUsercode);
                dest.writeString(checkUserId);
                dest.writeString(checkDate);
                dest.writeString(checkmessage);
                dest.writeString(checkmessage_change);
                dest.writeString(chargeUserName);
                dest.writeString(click);
            }
        }

        /**
         * Entry type of data1; requireDemandModelsbasic and requireDemandModelscheck are plain
         * Strings here, not the lists DatasDTO declares under the same names.
         */
        public static class Data1DTO {
            public Object ssDate;
            public Object eeDate;
            public Object pageindex;
            public Object pagesize;
            public String createDate;
            public String updateDate;
            public boolean enabled;
            public boolean removed;
            public String createUserId;
            public String createUserCode;
            public String createUserName;
            public String updateUserId;
            public String updateUserCode;
            public String updateUserName;
            public String id;
            public String code;
            public String title;

            /**
             * Workload values here are text as in DatasDTO and need the same parsing before any
             * arithmetic.
             */
            public String estimateWorkload;
            public String expertWorkload;
            public String expertComprehensiveWorkload;
            public String actualWorkload;
            public String checkWorkload;

            public String contracModel_Id;
            public String contracName;
            public Object demandUrgencyLevel;

            public String contracCode;
            /**
             * contracWorkload and maintainWorkload are Object here but String in DatasDTO, so
             * copying between the two types needs an explicit conversion.
             */
            public Object contracWorkload;
            public String countnum;
            public String vendorInfoName;
            public String cycle;
            public Object maintainWorkload;
            public Object requireDemandModels;
            public String requireDemandModelsbasic;
            public String requireDemandModelscheck;
            public Object demandUserId;
            public String cgInfoCode;

            public String cgInfo_Id;
            public String cgInfoName;

            public String budgetInfo_Id;
            public String budgetInfoName;

            public String reviewworkload;
            public boolean iscg;
            public Object partnercode;
            public Object managercode;
            public String managerid;
            public String managername;
            public String partnerid;
            public String partnername;
            public String managerorgid;
            public Object userId;
            public Object usercode;
            public Object username;
            public Object createOrgId;
            public Object createOrgName;
            /**
             * developmentWorkload is likewise Object here, unlike the String of that name in
             * DatasDTO.
             */
            public Object developmentWorkload;
            public Object startTime;

            public Object taskName;
            public Object processInstanceId;
            public Object delegationState;
            public Object businessKey;
            public Object business_status_Id;
            public Object demandOrgId;
            public String processDefinitionKey;
            public Object taskId;
            public Object taskKey;


        }

        /**
         * Not Parcelable and without a toString, so it can't be put in a Parcel as is and prints
         * in the default Object form.
         */
        public static class RequireDemandModelsbasic {
            public Object pageindex;
            public Object pagesize;
            public Object eeDate;
            public Object ssDate;
            public String updateDate;
            public String createDate;
            public Object updateUserId;
            public Object updateUserCode;
            public Object updateUserName;
            public String createUserId;
            public String createUserCode;
            public String createUserName;
            public boolean enabled;
            public boolean removed;
            public String id;
            public String workloadReviewId;
            public String code;
            public String title;
            public String title_change;
            public String startTime;
            public String onlineTime;
            public Object planSupportDate;
            public Object planSupportDatess;
            public Object contracName;
            public String demandUserName;
            public String demandOrgName;

            /**
             * startTimess and onlineTimess sit apart from startTime and onlineTime, as in the
             * check variant; nothing here fills one from the other.
             */
            public String startTimess;
            public String onlineTimess;
            public String estimateWorkload;
            public String expertWorkload;
            public String expertComprehensiveWorkload;
            public String actualWorkload;
            public String checkWorkload;
            public String checkUserName;
            public String checkUsercode;
            public String checkUserId;
            public String checkDate;
            public String checkmessage;
            public String chargeUserName;
            public Object developUserName;
            public Object demandUserPhone;
            public Object expectComplTime;
            public Object failedReason;
            public Object isDelay;
            public Object demandDescribe;
            public Object contracModel_Id;
            public Object contracContent;
            public Object belongsBudgetName;

            public String estimateWorkloadss;

            /**
             * workload stays Object here although the neighbouring workload fields are Strings, so
             * it alone needs a cast.
             */
            public Object workload;
            public String actualWorkloadss;
            public String expertWorkloadss;
            public String checkWorkloadss;

            public Object taskId;
            public Object processInstanceId;
            public Object businessKey;
            public Object business_status_Id;


            /**
             * num exists only in this variant; RequireDemandModelscheck has no such field, so
             * converting a basic entry into a check entry loses it.
             */
            public String num;

            /**
             * click is a String here as in RequireDemandModelscheck, so it can be copied across
             * without conversion.
             */
            public String click;
            public Object taskKey;

            public Object processDefinitionKey;

        }

        /**
         * Entry type of data2 with all-String fields; time is text, so sorting by it compares
         * characters, which matches chronological order only if every value uses one fixed-width
         * format.
         */
        public static class Data2DTO {
            public String unitName;
            public String message;
            public String userId;
            public String orgName;
            public String time;
        }
    }

    /**
     * Every field is a separate class with the same three booleans; because the types differ, one
     * routine can't take them through a shared type and has to read each holder's fields directly.
     */
    public static class Datas1DTO {

        /**
         * A holder left null has no flags to read; accessing display on it throws
         * NullPointerException, so test the holder first.
         */
        public ActualWorkloadDTO actualWorkload;
        public BelongsBSNameDTO belongsBSName;
        public BelongsBudgetNameDTO belongsBudgetName;
        public ChargeFeedbackDTO chargeFeedback;
        public CodeDTO code;
        public ContracNameDTO contracName;
        public DemandDescribeDTO demandDescribe;
        public DemandNameDTO demandName;
        public DemandOrgNameDTO demandOrgName;
        public DemandUserNameDTO demandUserName;
        public DemandUserPhoneDTO demandUserPhone;
        public EstimateAmountDTO estimateAmount;
        public EstimateCostDTO estimateCost;
        public EstimateRemainingDTO estimateRemaining;
        public EstimateWorkloadDTO estimateWorkload;
        public ExpectComplTimeDTO expectComplTime;
        public ExpertWorkloadDTO expertWorkload;
        public OnlineTimeDTO onlineTime;
        public PlanSupportDateDTO planSupportDate;

        /**
         * display, editable and requireable are independent and default to false; nothing here
         * makes editable or requireable imply display.
         */
        public static class ActualWorkloadDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class BelongsBSNameDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class BelongsBudgetNameDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ChargeFeedbackDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        /**
         * Same three-flag shape as the holders around it; a change to one shape is not shared with
         * the others.
         */
        public static class CodeDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ContracNameDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        /**
         * These flags go with demandDescribe, which is Object in both list element types, so that
         * value may need a cast before display.
         */
        public static class DemandDescribeDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandNameDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandOrgNameDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandUserNameDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandUserPhoneDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class EstimateAmountDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class EstimateCostDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class EstimateRemainingDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class EstimateWorkloadDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ExpectComplTimeDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ExpertWorkloadDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OnlineTimeDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        /**
         * The planSupportDate value fields in the list element types are Object, so showing a
         * value governed by these flags needs a runtime type check.
         */
        public static class PlanSupportDateDTO {
            public boolean display;
            public boolean editable;
            public boolean requireable;
        }
    }

    /**
     * Each section holder is its own class with a single display boolean, so a null holder and a
     * false display are two different states to handle.
     */
    public static class Datas2DTO {

        public TopbtnDTO topbtn;
        public BasicinfoDTO basicinfo;
        public ChecklistDTO checklist;
        public PreviousDTO previous;
        public ChangelistDTO changelist;
        public AuditlistDTO auditlist;

        /**
         * display defaults to false when a holder is created without it being set.
         */
        public static class TopbtnDTO {
            public boolean display;
        }

        public static class BasicinfoDTO {
            public boolean display;
        }

        public static class ChecklistDTO {
            public boolean display;
        }

        public static class PreviousDTO {
            public boolean display;
        }

        public static class ChangelistDTO {
            public boolean display;
        }

        /**
         * Last of the section holders; a new section needs both a nested class and a field in
         * Datas2DTO.
         */
        public static class AuditlistDTO {
            public boolean display;
        }
    }
}
