/*
 * Holds candidate next steps for a claim: rows of activities, each with its participant list, plus
 * a success flag and a total count. total is a separate int, not derived from rows, so the two can
 * differ.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ibz;

import java.io.Serializable;
import java.util.List;

/*
 * 选择下一环节处理节点 -- IBZ
 * */
public class IBZFlowinfoResult {

    public boolean success;
    public int total;

    public List<RowsBean> rows;

    public static class RowsBean implements Serializable{

        public String activityDefId;
        public String activityName;
        public long claimHeaderId;
        public String operation;
        public int workItemId;

        public List<ParticipantBean> participant;

        public static class ParticipantBean implements Serializable {

            public String dutyName;
            public String employeeCode;
            public String id;
            public String name;
            public String organizationName;
            public String typeCode;
            public String userId;
        }
    }
}
