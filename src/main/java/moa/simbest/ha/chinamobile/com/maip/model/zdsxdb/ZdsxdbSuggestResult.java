package moa.simbest.ha.chinamobile.com.maip.model.zdsxdb;

/**
 * All fields lowercase here, while ZgjsgxSuggestResult uses uppercase names and Strings for its
 * ids.
 */
public class ZdsxdbSuggestResult {

    public String workitemapproveruse;
    public String orgname;
    public String departmentname;
    /**
     * ids are int and read 0 when unset.
     */
    public int parentproinsid;
    public String modifiedtime;
    public int workitemid;
    public String content;
    public int processinsid;
    public String activityInstName;
    public String companyname;
    public String producer;
    public String producername;
}
