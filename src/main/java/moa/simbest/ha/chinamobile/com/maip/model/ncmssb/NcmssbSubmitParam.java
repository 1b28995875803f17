/*
 * Holds the arguments of a work-item decision: the outcome, the next location and the copy
 * location. The constructor stamps the current user code from AppState and the source "MOBILE".
 * Unlike NcmssbDetailParam, it stores nulls as given, and it does not set maip_secretField.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncmssb;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NcmssbSubmitParam {

    public String workItemId;
    public String processInstId;
    public String outcome;
    public String location;
    public String formId;
    public String source;
    public String copyLocation;
    public String maip_secretField;

    public String currentUserCode;

    public NcmssbSubmitParam(String workItemId, String processInstId, String outcome, String location, String copyLocation, String formId) {
        this.workItemId = workItemId;
        this.processInstId = processInstId;
        this.outcome = outcome;
        this.location = location;
        this.copyLocation = copyLocation;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.formId = formId;
        this.source = "MOBILE";
    }
}
