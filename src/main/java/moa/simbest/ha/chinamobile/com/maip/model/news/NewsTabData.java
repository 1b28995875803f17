/*
 * Maps one tab configuration from JSON with Gson. Each field takes the value of the key in its
 * SerializedName, or null when that key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

public class NewsTabData {

    @SerializedName("level")
    public Integer level;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("pageindex")
    public Object pageindex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("requestUri")
    public String requestUri;
    @SerializedName("name")
    public String name;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("commentAdd")
    public Boolean commentAdd;
    @SerializedName("displayOrder")
    public Integer displayOrder;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("type")
    public String type;
    /**
     * id and level are Integer wrappers, so unboxing a missing value throws NullPointerException.
     * A non-integer JSON number for either fails the whole parse.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("queryValue")
    public String queryValue;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("queryKey")
    public String queryKey;
    @SerializedName("commentShow")
    public Boolean commentShow;

}
