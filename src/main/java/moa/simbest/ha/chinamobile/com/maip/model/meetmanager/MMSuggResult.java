/*
 * Plain data holder with public fields; the three ID fields are primitive int, so they read as 0
 * when never assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meetmanager;

public class MMSuggResult {

    public String CONTENT;
    public int PROCESSINSID;
    public int WORKITEMID;
    public int PARENTPROINSID;
    public String WORKITEMAPPROVERUSE;
    public String PRODUCER;
    public String MODIFIEDTIME;
    public String PRODUCERNAME;
    public String COMPANYNAME;
    public String DEPARTMENTNAME;
    public String ORGNAME;
}
