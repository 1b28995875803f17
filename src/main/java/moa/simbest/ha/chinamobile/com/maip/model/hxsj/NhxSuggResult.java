/*
 * Opinion lists split into checkup, copy and approval. Each entry has both camel-case and
 * upper-case fields for content and modified time, so readers check both.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hxsj;

import java.util.List;

public class NhxSuggResult {
    public List<NhxSuggBean> checkup;
    public List<NhxSuggBean> copy;
    public List<NhxSuggBean> approval;
    public static class NhxSuggBean {
        public String modifiedTime;
        public String content;
        public String recipientName;
        public String CONTENT;
        public String MODIFIEDTIME;
        public String ORGNAME;
        public String DEPARTMENTNAME;
        public String PRODUCERNAME;
    }
}
