/*
 * Holds one suggestion row under upper-case field names; three ids are int, defaulting to zero
 * rather than null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nbfdz;

public class NbfdzSuggResult {

    public int PROCESSINSID;
    public String DEPARTMENTNAME;
    public String CONTENT;
    public String MODIFIEDTIME;
    public String ORGNAME;

    public String COMPANYNAME;
    public int PARENTPROINSID;
    public String PRODUCER;
    public String WORKITEMAPPROVERUSE;
    public String PRODUCERNAME;
    public int WORKITEMID;
}
