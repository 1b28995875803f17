/*
 * Builds the paging body for a list request; the constructor sets page and size and fills the user
 * code and source.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class NBpsListParam {

    public int page;
    public int size;
    public String currentUserCode;
    public String source;
    public String maip_secretField;

    public NBpsListParam(int page, int size) {
        this.page = page;
        this.size = size;
        // Taken from AppState once, at construction; maip_secretField stays null unless set.
        currentUserCode = AppState.getEncryptedUserId();
        source = "MOBILE";
    }

}
