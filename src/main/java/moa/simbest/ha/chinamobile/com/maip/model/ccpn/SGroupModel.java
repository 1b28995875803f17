/*
 * Plain tree-node record; treeLevel is the only numeric field and defaults to 0.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

public class SGroupModel {

    public String sid;
    public String name;
    public String parentId;
    public int treeLevel;
    public String treeType;
    public String displayOrder;
    public String org_id;


}
