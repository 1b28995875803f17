/*
 * Holds one page of function records, each with nested workload entries that in turn hold cfp-info
 * rows and environment attachments. Apart from a public no-argument constructor there is no logic.
 * The record types implement Serializable at every level, so a DatasDTO can go through Java object
 * serialization, while the outer page wrapper cannot.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;
import java.util.List;

public class UrmpRQCosmicData {

    /**
     * TotalRows and TotalPages are Strings, so a count must be parsed, for example with
     * Integer.parseInt(TotalRows). A missing key leaves null rather than 0.
     */
    public String TotalRows;
    public String TotalPages;
    public List<DatasDTO> Datas;

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping fields makes previously serialized instances fail to deserialize.
     * Object fields such as attr2 must hold serializable values when the record is written.
     */
    public static class DatasDTO implements Serializable {

        public String processInstanceId;
        public String functionId;
        public String functionName;
        public String workLoad;
        public String createDate;
        /**
         * createUserId is int here but String in CosmicWorkloadInfosDTO, so the same user id has
         * two Java types within one reply.
         */
        public int createUserId;
        public String createUserCode;
        public String createUserName;
        public boolean enabled;
        public Object updateDate;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public boolean removed;
        public Object functionDescription;
        public Object attr2;
        public Object attr3;
        public Object eeDate;
        public Object ssDate;
        public Object pageindex;
        public Object pagesize;
        public List<CosmicWorkloadInfosDTO> cosmicWorkloadInfos;

        public static class CosmicWorkloadInfosDTO implements Serializable {

            public String id;
            public String workLoadId;
            /**
             * cosmicFunctionId and orderNumber are primitive ints that read 0 when unset.
             */
            public int cosmicFunctionId;
            public int orderNumber;
            public String event;
            public String taskId;
            public String processInstanceId;
            public String demandCode;
            public String functionUser;
            public String functionUserRequest;
            public String functionProcess;
            public String dataEntity;
            public String dataMoveType;
            public String dataNature;
            public String processDesription;
            public String adjustCoefficient;
            public boolean removed;
            public Object attr1;
            public Object attr2;
            public Object attr3;
            public String cfpValue;
            public String functionTestResult;
            public String functionTestAdvice;
            public String attachmentFileName;
            public String attachmentFilePath;
            public String createDate;
            public String createUserId;
            public String createUserCode;
            public String createUserName;
            public String updateDate;
            public String updateUserId;
            public String updateUserCode;
            public String updateUserName;
            public boolean enabled;
            public Object eeDate;
            public Object ssDate;
            public Object pageindex;
            public Object pagesize;
            public List<CosmicWorkloadCfpinfosDTO> cosmicWorkloadCfpinfos;
            public List<EnvironmentAttachmentDTO> environmentAttachment;

            public static class CosmicWorkloadCfpinfosDTO implements Serializable {

                public String id;
                public String processDesription;
                public String adjustCoefficient;
                public String dataMoveType;
                public String dataNature;
                public String dataEntity;
                public String cfpValue;
                public String workLoadId;
            }

            public static class EnvironmentAttachmentDTO implements Serializable {

                public String attachmentFilePath;
                public String attachmentFileName;
                public String id;
            }
        }
    }

    /**
     * An explicit public no-argument constructor and the only one, so reflective binders can
     * create instances directly.
     */
    public UrmpRQCosmicData() {
    }

}
