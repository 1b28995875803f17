package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

/**
 * Same keys as NbfdzSuggResult, but every value is a String, so numeric ids need parsing before
 * use.
 */
public class NcbraSuggestResult {

    public String PARENTPROINSID;
    public String COMPANYNAME;
    public String MODIFIEDTIME;
    public String DEPARTMENTNAME;
    public String CONTENT;
    public String PROCESSINSID;
    public String PRODUCER;
    public String WORKITEMAPPROVERUSE;
    public String PRODUCERNAME;
    public String WORKITEMID;
    public String ORGNAME;
}
