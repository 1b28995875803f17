/*
 * Holds one information item as public fields: its type, owning company and organisation, text,
 * attachments, validity range, and release and top flags.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictXLFromDataResult {


    public String infoType;
    public String companyCode;
    public String orgCode;
    public String details;
    public String title;
    public String truename;
    public String  fileId;
    public List<DictWordListDate> fileList;
    public String termValidity;
    public String displayName;
    /**
     * Start and end dates are Object, so check their type before use.
     */
    public Object endDate;
    public Object startDate;
    public Object isInvalid;
    public String informationId;
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public String modifiedTime;
    public String modifier;
    public String creator;
    public String createdTime;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    /**
     * Primitive flags read false when never set.
     */
    public boolean isRelease;
    public boolean isTop;
}
