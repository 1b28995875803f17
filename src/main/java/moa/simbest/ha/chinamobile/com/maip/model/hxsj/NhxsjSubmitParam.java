/*
 * Builds the parameters for a submit call. The caller's ids, outcome and locations are stored as
 * given, without the null-to-empty replacement that NhxsjDetailParam applies. currentUserCode
 * comes from AppState.getEncryptedUserId(), and source is set to MOBILE.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hxsj;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NhxsjSubmitParam {
    public String workItemId;
    public String processInstId;
    public String outcome;
    public String location;
    public String copyLocation;
    public String currentUserCode;
    public String source;
    public String maip_secretField;

    public NhxsjSubmitParam(String workItemId, String processInstId, String outcome, String location, String copyLocation) {
        this.workItemId = workItemId;
        this.processInstId = processInstId;
        this.outcome = outcome;
        this.location = location;
        this.copyLocation = copyLocation;
        this.currentUserCode = AppState.getEncryptedUserId();
        this.source = "MOBILE";
    }

}
