/*
 * Plain holder for one main record, with public fields and no methods. The identity and naming
 * fields are Strings, while processType, dataList, year, interiorPlanSubList and the paging and
 * date fields are typed Object, so readers must check and cast them and should expect null when a
 * value is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjSubmitProjectMainData {


    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public String pmInsId;
    public String title;
    public String interiorId;
    public String isFinish;
    public String username;
    public String truename;
    public String displayName;
    public String departmentName;
    public String company;
    public Object processType;
    public Object dataList;
    public Object year;
    public Object interiorPlanSubList;
    public Object orderByClause;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;
}
