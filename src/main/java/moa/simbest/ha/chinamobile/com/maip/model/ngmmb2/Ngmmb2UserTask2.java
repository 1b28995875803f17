/*
 * Holds the company, department and participant strings of one task entry, mapped by Gson from
 * keys whose case differs from field to field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2UserTask2 {

    @SerializedName("company")
    public String company;
    @SerializedName("department")
    public String department;
    @SerializedName("PARTICIPANT")
    public String PARTICIPANT;

}
