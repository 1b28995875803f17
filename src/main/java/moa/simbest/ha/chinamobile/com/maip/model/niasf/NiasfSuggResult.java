/*
 * Holds one comment entry as public fields named in upper case. The three id fields are ints, so
 * they read as 0 when unset.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niasf;

public class NiasfSuggResult {

    public int PARENTPROINSID;
    public String MODIFIEDTIME;
    public String CONTENT;
    public String WORKITEMAPPROVERUSE;
    public String PRODUCERNAME;
    public int PROCESSINSID;
    public String PRODUCER;
    public String COMPANYNAME;
    public String ORGNAME;
    public String DEPARTMENTNAME;
    public int WORKITEMID;
}
