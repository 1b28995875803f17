/*
 * Holds one opinion row whose field names are upper case, so a name-matching mapper needs keys
 * spelled exactly that way. Its int ids default to 0.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nirpf;

public class NirpfSuggResult {

    public String CONTENT;

    public String COMPANYNAME;
    public int WORKITEMID;
    public int PROCESSINSID;
    public String DEPARTMENTNAME;
    public int PARENTPROINSID;
    public String ORGNAME;
    public String PRODUCERNAME;
    public String PRODUCER;
    public String MODIFIEDTIME;
    public String WORKITEMAPPROVERUSE;
}
