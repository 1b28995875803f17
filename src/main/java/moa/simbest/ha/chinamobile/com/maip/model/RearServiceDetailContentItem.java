/*
 * Gson model for one detail field. The JSON keys "@name" and "@title" fill name and title,
 * "groupa" fills group1, and list stays an untyped Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import com.google.gson.annotations.SerializedName;

import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CCPNGroupModel;

public class RearServiceDetailContentItem {

    @SerializedName("@name")
    public String name;

    @SerializedName("@title")
    public String title;

    public String value;

    public Object list;

    public CCPNGroupModel group;

    @SerializedName("groupa")
    public CCPNGroupModel group1;
}
