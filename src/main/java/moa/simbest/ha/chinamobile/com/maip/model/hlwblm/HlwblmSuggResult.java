/*
 * Wraps a list of approval entries, each a set of upper-case public fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

import java.util.List;

public class HlwblmSuggResult {

    public List<ApprovalBean> approval;


    public static class ApprovalBean {

        /**
         * Field names are upper case, so any name-based mapping must match keys in exactly that
         * case.
         */
        public String CONTENT;  //意见内容
        public String COMPANYNAME;
        public String ORGNAME;
        public String DEPARTMENTNAME;   //部门
        public int PROCESSINSID;
        public int PARENTPROINSID;
        public int WORKITEMID;
        public String WORKITEMAPPROVERUSE;
        public String MODIFIEDTIME;
        public String PRODUCER;
        public String PRODUCERNAME;
    }
}
