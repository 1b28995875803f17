/*
 * Gson target for one search-tag record, each field bound to its JSON key by @SerializedName.
 * pageindex and pagesize are declared String, so numeric use needs Integer.parseInt, which throws
 * NumberFormatException on null or non-numeric text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.home;

import com.google.gson.annotations.SerializedName;

public class SearchTagResult {

    @SerializedName("createDate")
    public String createDate;
    @SerializedName("eeDate")
    public String eeDate;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("pageindex")
    public String pageindex;
    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("searchCode")
    public String searchCode;
    @SerializedName("searchId")
    public String searchId;
    @SerializedName("ssDate")
    public String ssDate;
    @SerializedName("truename")
    public String truename;
    @SerializedName("type")
    public String type;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("username")
    public String username;
}
