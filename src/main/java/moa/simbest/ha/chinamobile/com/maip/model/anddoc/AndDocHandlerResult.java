/*
 * Holds one handler record: activity name, handler names, organization code and name, and start
 * time, all as strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import com.google.gson.annotations.SerializedName;

/**
 * 查询当前处理状态及处理人
 */

public class AndDocHandlerResult {

    /**
     * Each annotation value equals its field name, so renaming a Java field here leaves its JSON
     * key unchanged.
     */
    @SerializedName("activityName")
    public String activityName;
    @SerializedName("trueName")
    public String trueName;

    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("username")
    public String username;
}
