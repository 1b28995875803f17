/*
 * Holds the detail of one form for display. It carries the title, the body in several renderings,
 * the applicant and the owning organisation codes with their names, and drawing files that reuse
 * the meeting module's file bean. Fields declared Object are not interpreted here, so callers must
 * cast or check them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncmssb;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * 描述：表单详情实体类
 */
public class NcmssbDetailResult {

    public Object eeDate;
    public Object collectId;//收藏ID
    public Object countType;//统计类型
    public Object countYear;//统计年份
    public Object monthType;//统计月份
    public Object quarterType;
    public Object yearType;
    public Object unitCode;//统计机构code
    public String title;//标题
    public Object messageTypeCode;//公文类型code
    /**
     * Primitive int, so it is 0 rather than null when no value is supplied; isTop behaves the same
     * way.
     */
    public int issueStatus;
    public Object issueUnit;//发文单位
    public String content;
    public String plainContent;
    public String publicArtHtmlContent;
    public String artStartTime;
    public String artEndTime;
    public Object isEnd;
    public Object isFlowEnd;
    public Object isMySelf;
    public int isTop;
    public Object orderStatus;
    public String status;

    public String messageType;//公文类型

    public String creator;
    public String belongCompanyName;
    public String belongDepartmentCode;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    /**
     * Typed with MMDetailResult.NmaFileBean, so any change to that bean changes how attachments
     * here are read.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;
    public String pmInsId;
    public Object endTime;
    public Object startTime;
    public String belongDepartmentName;
    public String belongOrgName;
    public String applyUser;
    public String id;
    public String modifier;
    public Object orderByClause;
    public String applyType;
    public Object pagesize;
    public Object ssDate;
    public Object applyEndTime;
    public String belongCompanyCode;
    public String applyCompanyName;
    public boolean enabled;
    public String createdTime;
    public Object applyStartTime;
    public Object operator;
    public String modifiedTime;
    public Object removedTime;
    public String applyDepartmentName;
    public Object applyCompanyCode;
    public String belongOrgCode;
    public String applyPhone;
    public Object pageIndex;
    public String applyDepartmentCode;

}
