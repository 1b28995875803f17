/*
 * Flat record of one upper-case-keyed entry: producer, content, timestamps, int process and
 * work-item ids, and organisation names.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

public class NyjtxcSuggResult {

    public String PRODUCER;
    public String CONTENT;
    public String WORKITEMAPPROVERUSE;
    public String MODIFIEDTIME;
    public int PROCESSINSID;
    public int PARENTPROINSID;
    public String PRODUCERNAME;
    public String COMPANYNAME;
    public String DEPARTMENTNAME;
    public String ORGNAME;
    public int WORKITEMID;
}
