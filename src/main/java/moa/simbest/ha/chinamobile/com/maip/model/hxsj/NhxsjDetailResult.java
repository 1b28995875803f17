/*
 * Holds one detail record with applicant, contact, content, organisation and audit fields, plus
 * drawFiles for its attached files. Fields typed Object accept any value type.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hxsj;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NhxsjDetailResult {

    public String id;
    public String pmInsId;
    public String title;
    public String applyUser;
    public String displayName;
    public String phone;
    public String applyContent;
    public Object eeDate;
    public Object ssDate;
    public Object pagesize;
    public Object pageIndex;
    public Object orderByClause;
    public String belongOrgCode;
    public String belongOrgName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    /**
     * enabled is a primitive boolean, so an absent value reads as false.
     */
    public boolean enabled;
    public Object removedTime;
    public String type;
    public String typeName;
    /**
     * Each entry uses the MMDetailResult.NmaFileBean type, the same type as the file lists in
     * NHxsjListResult.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;
    public String workitemapproveruse;
}
