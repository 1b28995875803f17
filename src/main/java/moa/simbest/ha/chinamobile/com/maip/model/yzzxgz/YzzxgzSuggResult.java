/*
 * Holds one record under upper-case field names; its int ids read 0 when never set, not null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yzzxgz;

public class YzzxgzSuggResult {

    public int WORKITEMID;
    public String CONTENT;
    public String COMPANYNAME;
    public int PROCESSINSID;
    public int PARENTPROINSID;
    public String WORKITEMAPPROVERUSE;
    public String ORGNAME;
    public String PRODUCER;
    public String PRODUCERNAME;
    public String MODIFIEDTIME;
    public String DEPARTMENTNAME;
}
