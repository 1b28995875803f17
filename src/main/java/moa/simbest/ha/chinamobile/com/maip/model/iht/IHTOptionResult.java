/*
 * Holds the choices for the next workflow step: a top-level MULTI flag and a list of candidate
 * activities. Each activity has flags, a participant list, a user list and a nested pre-selection
 * bean with camelCase fields. USERCOLLECTIONBean alone has behaviour: an equals that identifies a
 * user by login name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

import java.io.Serializable;
import java.util.List;

public class IHTOptionResult {

    /**
     * MULTI covers the whole result; each activity has its own IS_MULTI, and nothing reconciles
     * them.
     */
    public boolean MULTI;
    public List<ACTIVITIESCOLLECTIONBean> ACTIVITIES_COLLECTION;

    public static class ACTIVITIESCOLLECTIONBean implements Serializable {

        public String ACTIVITY_ID;
        public String WORK_ITEM_ID;
        public String ACTIVITY_NAME;
        public String PROCESS_DEF_ID;
        public boolean REQUIRED;
        public boolean IS_EMPTY;
        public boolean IS_MULTI;
        /**
         * Text, so a limit check must parse it first.
         */
        public String PRE_SELECTION_LIMIT_NUM;
        public PRESELECTIONREQUIREDBean PRE_SELECTION_REQUIRED;
        public List<COMPARTICIPANTCOLLECTIONBean> COM_PARTICIPANT_COLLECTION;
        public String PROCESS_INST_ID;
        public String ROOT_ACTIVITY_ID;
        public String ACTIVITY_TYPE;

        public String DESCRIPTION;
        public List<USERCOLLECTIONBean> USER_COLLECTION;

        public static class USERCOLLECTIONBean implements Serializable {

            public String LOGIN_NAME;
            public String DISPLAY_NAME;
            /**
             * A boxed Double that may be null; equals ignores it.
             */
            public Double ID;

            /**
             * Two users are equal when their LOGIN_NAME values match, whatever their DISPLAY_NAME
             * or ID; entries with login name a and IDs 1.0 and 2.0 are equal, so List.contains,
             * indexOf and remove treat them as one user.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // instanceof is false for null, so equals(null) returns false; a subclass instance
                // can still compare equal.
                if (obj instanceof USERCOLLECTIONBean) {
                    USERCOLLECTIONBean temp = (USERCOLLECTIONBean) obj;
                    // A null LOGIN_NAME matches only another null LOGIN_NAME.
                    return LOGIN_NAME == null ? temp.LOGIN_NAME == null : LOGIN_NAME.equals(temp.LOGIN_NAME);
                }
                return false;
            }
        }

        public static class COMPARTICIPANTCOLLECTIONBean implements Serializable {
            public String ID;
            public String NAME;
            public String TYPE;
        }

        /**
         * Its required, multi, empty and preselectionLimitNum fields sit beside the enclosing
         * activity's REQUIRED, IS_MULTI, IS_EMPTY and PRE_SELECTION_LIMIT_NUM; nothing keeps them
         * in step.
         */
        public static class PRESELECTIONREQUIREDBean implements Serializable {

            public String processInstId;
            public String rootActivityId;
            public boolean required;
            public String workItemId;
            public String processDefId;
            public String activityName;
            public boolean multiSubProcess;
            public String activityId;
            public String preselectionLimitNum;
            public String attr3;
            public String attr2;
            public String attr1;
            public boolean multi;
            public String activityInstId;
            public String activityType;
            public boolean empty;
            public String description;
            public List<ComParticipantsBean> comParticipants;
            public List<UserListBean> userList;

            public static class ComParticipantsBean implements Serializable {
                public String id;
                public String name;
                public String type;
            }

            /**
             * Serializable like its parent, so a bean holding a non-empty userList can be
             * serialized.
             */
            public static class UserListBean implements Serializable {

                public String email;
                public String password;
                public String passwordModifyDate;
                public String userType;
                public String uuid;
                public int companyID;
                /**
                 * startDate and endDate are longs, unlike the text dates in the other models.
                 */
                public long endDate;
                public int primaryGroupID;
                public String fax;
                public String qq;
                public int id;
                public int loginErrorCount;
                public String loginName;
                public boolean enabled;
                public String officeTel;
                public String tenantId;
                public String displayName;
                public long startDate;
                public String roleId;
                public String employeeNumber;
                public String groupName;
                public String mobile;
                public String userGrade;
                public String tenantName;
                public String companyName;
            }
        }
    }
}
