/*
 * Describes one node of a selectable tree, linked to its parent by parentId and placed by
 * treeLevel, treeType and displayOrder. The two selection-default fields are Object, so their JSON
 * type is known only at runtime.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dcdb;

import com.google.gson.annotations.SerializedName;

public class DcdbGroupPersonResult {

    @SerializedName("cancelSelectUser")
    public Object cancelSelectUser;
    @SerializedName("defaultSelectUser")
    public Object defaultSelectUser;
    @SerializedName("displayOrder")
    public Integer displayOrder;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("orgDisplayName")
    public String orgDisplayName;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("treeLevel")
    public Integer treeLevel;
    @SerializedName("treeType")
    public String treeType;
}
