/*
 * Holds a paging request for a work list and stamps the current user when the object is built.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NCListParam {



    public String pmInsType;
    public int rows;
    public int page;
    public String currentUserCode;
    public String source;

    public String appFlag;
    public String userCode;

    public String maip_secretField;

    public NCListParam(int page, int rows){
        this.page=page;
        this.rows = rows;
        // Both user fields get the same encrypted id and source is fixed to MOBILE. pmInsType,
        // appFlag and maip_secretField stay null until set.
        userCode = currentUserCode = AppState.getEncryptedUserId();
        source = "MOBILE";
    }


}
