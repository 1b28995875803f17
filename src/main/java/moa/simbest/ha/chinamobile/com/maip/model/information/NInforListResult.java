/*
 * Holds one page of a news list: page and item totals, plus one ContentBean per article carrying
 * its id, title, category and creation fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.information;

import java.io.Serializable;
import java.util.List;

public class NInforListResult {
    public int totalPages;
    public int totalElements;
    public List<ContentBean> content;

    public class ContentBean implements Serializable {
        public String id;
        public String artTitle;
        public String catSid;
        public String catType;
        public String applyUser;
        public String createdTime;
    }
}
