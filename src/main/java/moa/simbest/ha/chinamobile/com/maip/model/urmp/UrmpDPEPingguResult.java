/*
 * A page of DatasDTO records, each tying user fields to process fields such as processInstanceId
 * and taskId, plus a numeric expertWorkloads.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpDPEPingguResult {

    public int TotalPages;
    public int TotalRows;
    public List<DatasDTO> Datas;

    public static class DatasDTO {

        public String businessKey;
        public String createDate;
        public String createUserCode;
        public int createUserId;
        public String createUserName;
        public Object eeDate;
        public boolean enabled;
        public String executionId;
        /**
         * A primitive double, so an unset value reads 0.0 and cannot be told from a real zero.
         */
        public double expertWorkloads;
        public int id;
        public String orderNums;
        public Object pageindex;
        public Object pagesize;
        public String processDefinitionKey;
        public String processInstanceId;
        public boolean removed;
        public Object ssDate;
        public String taskId;
        public String updateDate;
        public Object updateUserCode;
        public Object updateUserId;
        public Object updateUserName;
        /**
         * userId is an int while username is a String, and nothing here links the two.
         */
        public int userId;
        public String username;
    }

}
