/*
 * Groups records of one bean type into three lists, copy, approval and checkup, each null until
 * assigned; the bean has public upper-case fields and no behavior.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

import java.util.List;

public class NSbglSuggResult {
    public List<NSbglSuggBean> copy;
    public List<NSbglSuggBean> approval;
    public List<NSbglSuggBean> checkup;

    public static class NSbglSuggBean {
        public String ORGNAME;
        public String DEPARTMENTNAME;
        /**
         * An int field reads 0 when never set, so an unset id cannot be told apart from a real 0.
         */
        public int PARENTPROINSID;
        public String CONTENT;
        public String MODIFIEDTIME;
        public String WORKITEMAPPROVERUSE;
        public int WORKITEMID;
        public String COMPANYNAME;
        public int PROCESSINSID;
        public String PRODUCER;
        public String PRODUCERNAME;
    }
}
