/*
 * Decodes one flat JSON object with Gson into public String and Boolean fields, each bound to the
 * key in its annotation. Fields absent from the JSON stay null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nccpn;

import com.google.gson.annotations.SerializedName;

public class NccpnSuggResult {

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("content")
    public String content;
    @SerializedName("currentUserCode")
    public String currentUserCode;
    @SerializedName("currentUserName")
    public String currentUserName;
    @SerializedName("processInstId")
    public String processInstId;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    /**
     * time keeps the raw text of the JSON value, so a numeric value becomes its string form rather
     * than failing.
     */
    @SerializedName("time")
    public String time;
}
