/*
 * Plain holder of eight public camel-case String fields, with no methods, defaults or validation.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sqsp;

public class SqspUserResult {

    public String eiId;
    public String nextActivityName;
    public String orgId;
    public String orgName;
    public String orgPath;
    public String selectMode;
    public String userId;
    public String userName;

}
