/*
 * Holds one detail record as public fields with no behaviour: company, department and applicant
 * data, dates kept as strings, and lists of attachments, user entries and DiaoDongModel rows. The
 * lists reuse MMDetailResult.NmaFileBean and NYgddFilesResult.UserInfosBean, so changing those
 * classes also changes the shape of this record.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NYgddBDetailResult {

    public Object pagesize;
    public Object pageIndex;
    public String orderByClause;
    public String id;
    /**
     * Primitive boolean, so it reads false when never set, while the String fields stay null.
     */
    public boolean enabled;
    public String creator;
    public String modifier;
    public String createdTime;
    public String modifiedTime;
    /**
     * Typed Object, so these accept any value without conversion; check the runtime type before
     * reading them.
     */
    public Object eeDate;
    public Object removedTime;
    public Object ssDate;
    public String belongCompanyName;
    public String belongCompanyCode;
    public String belongDepartmentName;//部门名称
    public String belongDepartmentCode;//部门编码
    public String belongOrgName;
    public String belongOrgCode;
    public String applySubject;
    public String applyName;
    public String applyContent;
    public String applyTypeCode;
    public String applyType;//申请类型
    public String startDate;
    public String endDate;
    public String code;
    public String applyUser;
    public String applyUserName;
    public String applyCode;
    public String inCompany;
    public String inCompanyCode;
    public String inCompanyValue;
    public String isLoanUser;
    public String applyDate;
    public String loanNumber;
    public String firstLoanTime;
    public String existNumber;
    public String removeType;

    public String title;
    public String belongCompanyTypeDictValue;
    public Object belongCompanyTypeDictDesc;
    public String applyPassStatus;
    public String postName;
    public String phone;


    public String reason;
    public String startTime;
    public String endTime;
    public String startStr;
    public String endStr;
    public String pmInsId;

    public String holidayDays;
    public String holidayAddress;
    public String departmentOpinion;
    public String signDepartment;
    public String transferTime;
    public String handover;

    public String areaType;
    public String traffic;
    public String address;
    public String days;
    public String compiledNumber;
    /**
     * attachment and drawFiles share one element type, so the same file fields describe both
     * lists.
     */
    public List<MMDetailResult.NmaFileBean>attachment;
    public List<NYgddFilesResult.UserInfosBean>userInfos;
    public List<MMDetailResult.NmaFileBean>drawFiles;
    public List<DiaoDongModel>diaoDongModel;
    /**
     * Implements Serializable on its own while the outer class does not, so rows can be serialized
     * individually, but writing the whole result with Java serialization throws
     * NotSerializableException.
     */
    public static class DiaoDongModel implements Serializable {
        public String username;

        public String id;
        public String adjustRank;
        public String adjustFormatName;
        public String adjustFormat;
        public String adjustDepart;
        public String adjustPosition;
    }
}
