package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

import java.util.Iterator;
import java.util.List;

public class ZdgzdbOrgData {
    /**
     * displayOrder : 0
     * parentOrgCode : 100011
     * companyTypeDictValue : 1
     * orgName : 综合管理部
     * orgCode : 100012
     * corpId : compro
     * belongDepartmentCode : 100011
     * id : 4028800235B256130135B25A61D20014
     * isCorpRoot : false
     * reserve3 : null
     * reserve4 : null
     * erpId : 273201
     * belongCompanyCode : 10
     * levelDictValue : 1
     * reserve5 : null
     * displayName : 综合管理部
     * styleDictValue : 80
     * reserve1 : null
     * reserve2 : null
     */

    public int displayOrder;
    public String parentOrgCode;
    public String companyTypeDictValue;
    public String orgName;
    public String orgCode;
    public String corpId;
    public String belongDepartmentCode;
    public String id;
    public boolean isCorpRoot;
    public Object reserve3;
    public Object reserve4;
    public String erpId;
    public String belongCompanyCode;
    public String levelDictValue;
    public Object reserve5;
    public String displayName;
    public String styleDictValue;
    public Object reserve1;
    public Object reserve2;

    // Collects the org names in list order
    public static String[] getOrgnameStrings(List<ZdgzdbOrgData> orgdata){
        // Length equals the list size. An empty list gives an empty array, and a null list throws
        // NullPointerException.
        String[] orgnamestrings = new String[orgdata.size()];
        Iterator<ZdgzdbOrgData> it = orgdata.iterator();
        while (it.hasNext()){
            ZdgzdbOrgData data = it.next();
            // indexOf uses equals, which this class does not override, so it compares identity and
            // scans the list each time. A null element throws, and an instance listed twice fills
            // only its first slot.
            orgnamestrings[orgdata.indexOf(data)] = data.orgName;
        }
        return orgnamestrings;
    }
}
