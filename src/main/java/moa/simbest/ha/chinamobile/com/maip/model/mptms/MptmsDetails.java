/*
 * Groups one item's name, date, time and ampm strings with a list of ManagerPlanInfoListBean
 * entries; neither class has behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.mptms;

import java.util.List;

public class MptmsDetails {

    public String itemName;
    public String ampm;
    public String itemDate;
    public String itemTime;
    /**
     * May be null or empty when nothing was set, so check before iterating.
     */
    public List<ManagerPlanInfoListBean> managerPlanInfoList;

    public static class ManagerPlanInfoListBean {

        public String id;
        public String username;
        public String nickname;
        public String truename;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        /**
         * enabled and displayOrder are boxed and start null. The Object-typed reserve and date
         * fields hold whatever was stored and need a type check before casting.
         */
        public Boolean enabled;
        public String itemId;
        public Object reserve01;
        public Object reserve02;
        public Object reserve03;
        public Object removedTime;
        public Object eeDate;
        public Object ssDate;
        public Object orderByClause;
        public Integer displayOrder;
        public Object pageIndex;
        public Object pagesize;
    }
}
