/*
 * Plain holder of six public String fields; inputDate is a String, not a parsed date.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sqsp;

public class SqspSuggestResult {

    public String activityName;
    public String conclusion;
    public String department;
    public String inputDate;
    public String opinion;
    public String userName;
}
