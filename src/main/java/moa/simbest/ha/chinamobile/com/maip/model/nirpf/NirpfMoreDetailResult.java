/*
 * Holds one detail record as plain public fields with no logic. Several codes (achieveType,
 * profession, source) each sit next to a matching ...Name display field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nirpf;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NirpfMoreDetailResult {

    public String createdTime;
    public String creator;
    public Object eeDate;
    public boolean enabled;
    public String id;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;
    public Object ssDate;
    public String achieveName;
    public String belongTime;
    public String applyCompany;
    public String achieveType;
    public String profession;
    public String source;
    public String content;

    public String achieveTypeName;
    public String professionName;
    public String sourceName;

    public Object provinceName;
    /**
     * This reuses the file bean from the meetmanager MMDetailResult model, so changing that bean
     * also changes how this list is read.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;

    public String contacts;
    public String telephone;
}
