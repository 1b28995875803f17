/*
 * Holds one request record as public fields with no methods or checks. The fields cover
 * organization and company codes, leave and travel counts and day totals, date strings, and two
 * attachment lists typed by MMDetailResult.NmaFileBean. There are also route entries as nested
 * PlaneModel objects and free-text apply, remove and travel fields. Callers read and write fields
 * directly; object fields start null and numeric ones start at zero.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nask;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NAskDetailResult {

    public String belongOrgName;
    public String belongOrgCode;
    public String belongDepartmentName;
    public String belongDepartmentCode;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String code;
    /**
     * These counts are int while the day totals below are double, so only the double fields can
     * hold half days such as 0.5.
     */
    public int leaveCount;
    public int traveCount;
    public String startDate;
    public String endDate;
    public double userAnnualVacation;
    public String pmInsId;
    public String belongCompanyTypeDictValue;
    public String id;
    /**
     * files and drawFiles share one element type and stay null until assigned, so callers must
     * null-check before iterating.
     */
    public List<MMDetailResult.NmaFileBean> files;
    public double leaveDaysUsed;
    public double traveDaysUsed;
    public double leaveDaysResidue;

    public List<PlaneModel> planeModelList;
    public List<MMDetailResult.NmaFileBean> drawFiles;
    public String applySubject;
    public String applyName;
    public String applyPassStatus;
    public String applyContent;
    public String applyUserName;
    public String applyCode;
    public String applyTypeCode;

    /** 补签卡*/
    /** removeType:补(销)卡类型
     removeSubject:事由(包含)
     removeId:补绘记录ID */
    public String removeType;
    public String removeSubject;
    public String removeReason;
    public String startStr;
    public String removeId;
    public String endStr;
    public String removeStr;
    /**
     * This boolean sits beside the string removeType and defaults to false; nothing here keeps the
     * two in step.
     */
    public boolean removeTypeValue;
    public String removeHolidayDays;

    /** startHour:	开始时间
     endHour:	结束时间
     reason:事由
     applyType: 申请类型
     traffic: 交通工具类型
     handover:交接人
     days:出差天数
     signDepartment:签加计费部门
     areaType:承驻场地类型
     departmentOpinion:部门领导意见*/
    public String address;
    public String startHour;
    public String endHour;

    public String reason;

    public String applyType;
    public String traffic;
    public String handover;
    /**
     * days is a String, so arithmetic needs parsing first, and Double.parseDouble throws on null
     * or empty text.
     */
    public String days;
    public String signDepartment;
    public String areaType;
    public String departmentOpinion;

    /** holidayDays:假期天数
     supplementaryReason:补报理由 */
    public String holidayDays;
    public String supplementaryReason;
    public String holidayAddress;

    public String applySign;
    public String createdTime;
    public String creator;
    public String modifiedTime;
    public String modifier;


    /**
     * PlaneModel is Serializable though its enclosing class is not, and with no serialVersionUID
     * the runtime derives one from the class shape.
     */
    public static class PlaneModel implements Serializable {
        public String id;
        public String types;
        public String trafficType;
        public String startAddress;
        public String endAddress;
        public String remarks;
        public String travelId;
    }

    /**
     * These fields are declared after the nested class but still belong to each outer instance.
     */
    public String travelType;

    public String removeDate;
}
