/*
 * Holds one comment record whose upper-case field names must match the JSON keys exactly, since no
 * annotation renames them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nippf;

public class NippfSuggResult {

    public String CONTENT;
    public String PRODUCER;
    public String PRODUCERNAME;
    public String DEPARTMENTNAME;
    public String COMPANYNAME;
    public String ORGNAME;
    public String MODIFIEDTIME;
    public int PROCESSINSID;
    public int WORKITEMID;
    public int PARENTPROINSID;
    public String WORKITEMAPPROVERUSE;
}
