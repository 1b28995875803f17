/*
 * Carries the values for submitting a step of a process instance. The constructor passes its
 * arguments through unchanged, nulls included. It reads the encrypted current user id from
 * AppState when called, sets source to MOBILE and leaves maip_secretField unset.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjgl;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NyjglSubmitParam {

   public String maip_secretField;
   public String workItemId;               //档案id或工作项id
   public String processInstId;            //流程id
   public String outcome;                  //流程按钮
   public String location;                 //待办名称
   public String copyLocation;
   public String currentUserCode;          //当前用户code（加密)
   public String formId;                   //关联表单TABLEDATA_ID
   public String source;                   //数据来源，标识平台（默认MOBILE）

    public NyjglSubmitParam(String workItemId, String processInstId, String outcome, String location, String copyLocation, String formId) {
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
