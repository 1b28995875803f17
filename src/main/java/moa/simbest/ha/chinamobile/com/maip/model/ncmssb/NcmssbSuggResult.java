/*
 * Holds the list of approval opinions for a form. Each NcmssbSuggBean carries upper-case fields
 * such as CONTENT and MODIFIEDTIME as well as lower-case content and modifiedTime; these are
 * distinct fields, so readers must check whichever one the data fills.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncmssb;

import java.util.List;

public class NcmssbSuggResult {


    public List<NcmssbSuggBean> approval;

    public static class NcmssbSuggBean {
        public String MODIFIEDTIME;
        public String CONTENT;
        public String ORGNAME;
        public String WORKITEMAPPROVERUSE;
        public String WORKITEMID;
        public String PARENTPROINSID;
        public String COMPANYNAME;
        public String PROCESSINSID;
        public String DEPARTMENTNAME;
        public String PRODUCER;
        public String PRODUCERNAME;
        public String recipientName;
        public String modifiedTime;
        public String content;
    }
}
