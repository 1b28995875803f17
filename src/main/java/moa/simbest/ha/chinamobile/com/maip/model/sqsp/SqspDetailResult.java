/*
 * Plain holder of public String fields with upper-case names; every value, including APPLYDATE,
 * CREATETIME and AUTHPHONE, is kept as a String and nothing here parses or checks it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sqsp;

public class SqspDetailResult {

    public String ACTIVITY_NAME;
    public String APPLYDATE;
    public String AUTHCONTENT;
    public String AUTHHEADERSHIP;
    public String AUTHID;
    public String AUTHPHONE;
    public String AUTHUSERNAME;
    public String CODE;
    public String CONTENT;
    public String CREATETIME;
    public String DEPTNAME;
    public String EXT1;
    public String ORGNAME;
    public String USERID;
    public String USERNAME;
}
