/*
 * Holds opinion lists for three groups, all of the same bean type. The bean has no
 * @SerializedName, so if it is parsed by field name, each upper-case or lower-case field name is
 * itself the expected JSON key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.List;

/**
 * 网络割接 审核单 意见 实体类
 **/
public class NCSuggResult {

    public List<NCSuggBean> approval;
    public List<NCSuggBean> checkup;
    public List<NCSuggBean> copy;

    public static class NCSuggBean {
        public String CONTENT;
        public String MODIFIEDTIME;
        public String ORGNAME;
        public String DEPARTMENTNAME;
        public String PRODUCERNAME;
        public String WORKITEMAPPROVERUSE;

        public String content;
        public String modifiedTime;
        public String recipientName;

    }
}
