/*
 * Holds one equipment entry and turns a list of such entries into a String array of their
 * equipmentName values.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhqyd;

import java.util.List;

public class NhqydValueBean {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public Object removedTime;
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String equipmentName;
    public String department;
    public String brand;
    public String truename;
    public String equipmentModel;
    public Object belongCompanyCode;
    public Object belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public Object belongCompanyTypeDictValue;
    public Object belongDepartmentCode;
    public Object belongOrgCode;
    public Object belongOrgName;
    public Object belongDepartmentName;

    /**
     * Each element's equipmentName goes into the slot that indexOf reports. equals is not
     * overridden, so indexOf compares by identity: a reference repeated in the list fills only its
     * first slot and leaves the later slot null. An empty list yields an empty array, and a null
     * list throws NullPointerException.
     */
    public static String[] getStrings(List<NhqydValueBean> brandList) {
        String[] strings = new String[brandList.size()];
        for (NhqydValueBean brand : brandList) {
            strings[brandList.indexOf(brand)] = brand.equipmentName;
        }
        return strings;
    }
}
