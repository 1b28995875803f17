/*
 * Holds one to-do item as public fields filled from a response. hasOnline classifies the item by
 * sys_id and doc_type, and formatStartTime formats its creation time through DateUtils2.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

public class MainDealTodoListModel implements java.io.Serializable {

    public String title;
    public String app_url;
    public String work_id;
    public String mobileshow;
    public String id;
    public String appCode;
    public int sys_id;
    public String work_type;
    public String doc_type;

    public boolean hasRead;

    public boolean haveSeleted;

    public String doc_id;

    public String u_id;

    public String source_id;

    public String url;

    public String create_time;

    public String start_time;

    public String work_flag1;

    public String work_flag2;

    /**
     * True for ten fixed sys_id values, or for sys_id 2 only when doc_type equals one of two exact
     * strings; sys_id 2 with any other doc_type, including null, gives false.
     */
    public boolean hasOnline() {
        return sys_id == 1013 || sys_id == 6 || sys_id == 1038 || sys_id == 1014 || sys_id == 1 || sys_id == 1004 || sys_id == 1010 || sys_id == 7 || sys_id == 1003 || sys_id == 13  || (sys_id == 2 && "因私出国审批".equals(doc_type)) || (sys_id == 2 && "核心数据修订申请".equals(doc_type));
    }

    /**
     * Formats create_time; start_time is not read here.
     */
    public String formatStartTime() {
        return DateUtils2.normalizeDateTime(create_time);
    }
}
