/*
 * Holds one record as plain public fields with no mapping annotations, so keys must match field
 * names exactly, including the separate orderby and orderByClause fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

public class WsdaAttachResult {

    public Object orderByClause;
    public String fjYear;
    public Object pageIndex;
    public boolean enabled;
    public String modifiedTime;
    public String fjWord;
    public Object pagesize;
    public Object removedTime;
    public String romateFtpPath;
    public Object ssDate;
    public String modifier;
    public Object eeDate;
    public String creator;
    public String title;
    public String createdTime;
    public String remark;
    public String fjNumber;
    public String orderby;
    public String arcId;
    /**
     * pages is kept as a String, so parse it before doing any numeric comparison.
     */
    public String pages;
    public String id;
    public String arcPath;

}
