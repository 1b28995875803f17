/*
 * Carries the values sent when submitting a work item. The constructor stores its arguments as
 * given, nulls included, fills currentUserCode from AppState and sets source to "MOBILE".
 */
package moa.simbest.ha.chinamobile.com.maip.model.nxwsb;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NxwsbSubmitParam {

    public String processInstId;
    public String formId;
    public String workItemId;
    public String location;
    public String outcome;
    public String copyLocation;
    public String currentUserCode;
    public String source;
    public String maip_secretField;

    /**
     * The argument order differs from the field order: workItemId comes before processInstId, and
     * formId comes last.
     */
    public NxwsbSubmitParam(String workItemId, String processInstId, String outcome, String location, String copyLocation,String formId) {
        this.workItemId = workItemId;
        this.processInstId = processInstId;
        this.outcome=outcome;
        this.location = location;
        this.copyLocation = copyLocation;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.formId = formId;
        this.source = "MOBILE";
    }
}
