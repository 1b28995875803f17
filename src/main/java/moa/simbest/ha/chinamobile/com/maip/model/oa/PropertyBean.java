/*
 * Named property, bound from "@name" and "@title", with a string value, an untyped list, a
 * single-entry map and a group list.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CCPNGroupModel;

public class PropertyBean {

    @SerializedName("@name")
    public String name;
    @SerializedName("@title")
    public String title;
    public String value;

    /**
     * Typed Object, so its runtime type follows the shape of the JSON.
     */
    public Object list;

    public MapBean map;
    public List<CCPNGroupModel> group;

    public class MapBean {
        public EntryBean entry;
    }
}
