/*
 * Holds one approval opinion row. Unlike in NcmssbSuggBean, its work item and process ids are
 * primitive ints, which are 0 when unset.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

public class NcrewSuggResult {

    public String MODIFIEDTIME;
    public String CONTENT;
    public String ORGNAME;
    public String WORKITEMAPPROVERUSE;
    public int WORKITEMID;
    public int PARENTPROINSID;
    public int PROCESSINSID;
    public String PRODUCER;
    public String PRODUCERNAME;
    public String DEPARTMENTNAME;
    public String COMPANYNAME;

}
