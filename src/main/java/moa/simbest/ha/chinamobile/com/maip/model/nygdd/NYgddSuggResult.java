/*
 * Groups entries into three lists, approval, checkup and copy, that share the NYgddSuggBean shape;
 * the bean has only public fields, and its int ids read as 0 when unset.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

import java.util.List;

public class NYgddSuggResult {


    public List<NYgddSuggBean>approval;
    public List<NYgddSuggBean>checkup;
    public List<NYgddSuggBean>copy;
    public static class NYgddSuggBean {

        public int PROCESSINSID;
        public String PRODUCER;
        public String WORKITEMAPPROVERUSE;
        public String COMPANYNAME;
        public String ORGNAME;
        public String CONTENT;
        public String DEPARTMENTNAME;
        public String PRODUCERNAME;
        public int PARENTPROINSID;
        public String MODIFIEDTIME;

        public int WORKITEMID;
    }




}
