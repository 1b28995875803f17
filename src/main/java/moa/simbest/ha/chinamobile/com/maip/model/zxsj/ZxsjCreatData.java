/*
 * Public, mutable fields with no behavior; menuLevel and displayOrder are primitive ints, so unset
 * values read as 0.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjCreatData {

    public String id;
    public String parentId;
    public String permissionCode;
    public int menuLevel;
    public String type;
    public String url;
    public int displayOrder;
    public String authority;
    public String description;
    public String remark;
    public String icon;
}
