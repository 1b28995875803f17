/*
 * Holds one group of processing opinions, with its title, visibility text and expand state; each
 * item carries author, time, opinion, verdict and department.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

public class NDOCSuggResult {
    public String title;
    //显示：true/false
    public String show;
    //标识
    public String name;
    //展开-true   折叠-false
    public boolean isExpand;
    public List<ItemBean> items;

    public static class ItemBean {
        //拟稿人
        public String taster;
        //时间
        public String date;
        //意见
        public String opinion;
        //结论
        public String verdict;
        //机构
        public String department;
    }
}
