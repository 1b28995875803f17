/*
 * Plain data holder of string detail fields plus an attachment list, with no behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meetmanager;

import java.util.List;

public class WGGZDetailResult {

    public String id;
    public String pmInsId;
    public String applyName;
    public String applyUser;
    public String phone;
    public String departmentName;
    public String urgencyDegree;
    public String applyType;
    public String title;
    public String applyContent;
    public String belongCompanyCode;
    public String belongDepartmentCode;
    public String belongOrgCode;
    public String belongCompanyTypeDictValue;
    public String belongCompanyName;
    public String belongDepartmentName;
    /**
     * Unlike its String neighbours this field is typed Object, so check its runtime type before
     * use.
     */
    public Object belongCompanyTypeDictDesc;
    public String belongOrgName;
    /**
     * Reuses MMDetailResult.NmaFileBean, so attachments parcel and serialize with the same code as
     * the other file lists.
     */
    public List<MMDetailResult.NmaFileBean> attachment;
}
