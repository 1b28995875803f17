/*
 * Holds one opinion entry with the same upper-case keys as Ngmmb2SuggResult2. Here the IDs are
 * primitive ints, so a missing ID reads as 0 rather than null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhdsb;

public class NhdsbSuggResult {

    public String CONTENT;
    public String ORGNAME;
    public int PROCESSINSID;
    public String MODIFIEDTIME;
    public String DEPARTMENTNAME;
    public String COMPANYNAME;
    public String PRODUCER;
    public int WORKITEMID;
    public String PRODUCERNAME;
    public int PARENTPROINSID;
    public String WORKITEMAPPROVERUSE;
}
