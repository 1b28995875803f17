/*
 * Each node lists child nodes of its own type, so the hierarchy can nest to any depth.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class XMNengliListData {

    public String id;
    public String onlyId;
    public String fatherId;
    public String name;
    public String onename;
    public String twoname;
    public String abilityName;
    public List<XMNengliListData> children;




}
