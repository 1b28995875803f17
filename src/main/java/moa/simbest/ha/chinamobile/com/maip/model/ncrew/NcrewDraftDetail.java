/*
 * Holds the same request-form fields as NcrewDetailResult. Here, however, attachments are
 * MMDetailResult.NmaFileBean items, and the class is Serializable, so it can be passed as a
 * serialized object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NcrewDraftDetail implements Serializable {

    public Object eeDate;
    public Object ssDate;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String id;
    /**
     * Primitive boolean, so it is false when unset. NcrewHuanjiResult and NcrewTypeResult use a
     * boxed Boolean instead, which can be null.
     */
    public boolean enabled;
    public String title;
    public String belongCompanyCode;
    public String belongDepartmentCode;
    public String belongOrgCode;
    public String urgencyDegree;
    public String type;
    public Object formNumber;
    public String applyUser;
    public String phone;
    public String urgencyDegreeName;
    public String typeName;
    public String applyContent;
    public Object beginTime;
    public Object endTime;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentName;
    public String belongOrgName;
    public String fileimg_cform_drawFiles1606186101011;
    public Object isMySelf;
    public String pmInsId;
    public Object status;
    /**
     * Default Java serialization of this object also needs NmaFileBean to be serializable.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;

}
