/*
 * Holds the detail of one record as four groups of public fields: Datas carries the record's own
 * values with its attachments and Data2Bean entries, Datas1 and Datas2 carry per-section boolean
 * flags, and Datas4 carries one list of unspecified element type. No class here declares
 * constructors or accessors, so code reads and writes the fields directly, and a reflective mapper
 * binds by field names spelled exactly as shown. Nothing is initialised, so every reference starts
 * null, every int 0 and every boolean false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.it;

import java.util.List;

public class UrmpItDetailResult {
        /**
         * Datas2 and Datas1 hold only flags; the record's values live in Datas.
         */
        public Datas2Bean Datas2;
        public Datas1Bean Datas1;

        public DatasBean Datas;

        public Datas4Bean Datas4;

        /**
         * The wildcard type lets the list be read only as Object elements, and nothing but null
         * can be added to it through this field.
         */
        public static class Datas4Bean {
            public List<?> demandChangeList;
        }

        public static class Datas1Bean {

            public ResourcesFormBean resourcesForm;

            /**
             * Three independent flags for one section; an absent section leaves resourcesForm null
             * rather than all flags false.
             */
            public static class ResourcesFormBean {
                public boolean display;
                public boolean editable;
                public boolean requireable;
            }
        }

        /**
         * Four sections, each wrapped in its own class holding a single display flag.
         */
        public static class Datas2Bean {

            public TopbtnBean topbtn;

            public AttachmentlistBean attachmentlist;

            public AuditlistBean auditlist;

            public BasicinfoBean basicinfo;

            public static class TopbtnBean {
                public boolean display;
            }

            public static class AttachmentlistBean {
                public boolean display;
            }

            public static class AuditlistBean {
                public boolean display;
            }

            public static class BasicinfoBean {
                public boolean display;
            }
        }

        public static class DatasBean {

            public List<AttachmentBean> attachment;
            /**
             * These six fields are typed Object, so their runtime type is whatever was assigned;
             * check it before casting.
             */
            public Object ssDate;
            public Object eeDate;
            public Object pageindex;
            public Object pagesize;
            public Object createOrgId;
            public Object createOrgName;
            /**
             * An int defaults to 0, so an unset id cannot be told apart from an id of 0; the same
             * holds for the other int fields below.
             */
            public int id;
            public String code;
            public String title;
            public String createDate;
            public String updateDate;
            public String demandDescribe;
            public String demandName;
            public String demandSubDate;
            public String demandSubEmail;
            public String demandSubUserName;
            public String demandSubUserOrg;
            public String demandSubUserPhone;
            public String vendorName;
            public String vendorrPhone;
            public String vendorUserName;
            public String vendorEmail;
            public String createUserName;
            public String updateUserName;
            public String processDefinitionKey;
            public String projectName;
            /**
             * Here resourcesForm is a String, while Datas1.resourcesForm is a ResourcesFormBean of
             * flags.
             */
            public String resourcesForm;
            public String expectComplTime;
            public String applicationUserCode;
            public String applicationUserName;
            public String operationUserCode;
            public String operationUserName;
            public String createUserCode;
            public String functionDescribe;
            /**
             * These fields are kept as plain strings; nothing here parses them.
             */
            public String backup_restoreJson;
            public String hostServer_storageJson;
            public String permission_accountJson;
            public String middlewareJson;
            public String network_resourceJson;
            public String dbJson;
            public String bigdataJson;
            public String updateUserCode;
            public int demandOrgId;
            public int operationUserId;
            public int applicationUserId;
            public int createUserId;
            public int updateUserId;
            public int demandUserId;
            public int isProject;
            public int projectType;
            public boolean enabled;
            public boolean removed;
            public boolean iscg;

            public List<Data2Bean> data2;

            public static class AttachmentBean {
                public String id;
                public String attachmentFileName;
                public String attachmentFilePath;
                /**
                 * Typed Object here, whereas ThroughFeedBack's AttachmentEntity types the
                 * same-named field as String.
                 */
                public Object attr2_secret;
            }

            /**
             * Every field, including time and userId, is a String, so ordering by time or matching
             * a user needs parsing elsewhere.
             */
            public static class Data2Bean {
                public String message;
                public String orgName;
                public String time;
                public String unitName;
                public String userId;
            }
        }
    }
