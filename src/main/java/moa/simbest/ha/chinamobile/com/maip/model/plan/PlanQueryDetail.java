/*
 * Holds one plan approval item's detail as a tree of Serializable objects. The detail wraps
 * taskcontent, which holds the next and back addresses plus three wrappers, one each for form
 * elements, history entries and attachments. Each wrapper holds a single list. None of the classes
 * has setters, so values arrive only through deserialization or reflection, and any wrapper or
 * list the source omits stays null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import java.io.Serializable;
import java.util.List;

/**
 * 计划（投资/采购等）审批单详情：taskcontent中有表单元素、审批历史、附件，以及手机端审批的
 * 下一步/退回地址。
 */
public class PlanQueryDetail implements Serializable {

    /**
     * Null until filled; every other part of the detail is reached through it.
     */
    private TaskcontentEntity taskcontent;

    public TaskcontentEntity getTaskcontent() {
        return taskcontent;
    }

    public static class TaskcontentEntity implements Serializable {
        /** 下一步、退回的接口地址 */
        private String nexturl;
        /**
         * The address for sending the item back, paired with nexturl for moving it forward.
         */
        private String backurl;
        private ElementsEntity elements;
        private HistoriesEntity histories;
        private AttachmentsEntity attachments;

        public String getNexturl() {
            return nexturl;
        }

        public String getBackurl() {
            return backurl;
        }

        public ElementsEntity getElements() {
            return elements;
        }

        public HistoriesEntity getHistories() {
            return histories;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        /** 业务表单 */
        public static class ElementsEntity implements Serializable {
            /**
             * Elements keep the order of the source list; nothing here sorts or groups them.
             */
            private List<ElementEntity> element;

            public List<ElementEntity> getElement() {
                return element;
            }

            /**
             * 一个表单元素：type为text/money/textarea/checkbox等，name为字段名，showname为显示名；
             * 单值在value中。content随type而不同：textarea为各行文字，checkbox为各选项
             * （含name和Boolean的checked），所以不定元素类型。
             */
            public static class ElementEntity implements Serializable {
                private String type;
                private String name;
                private String showname;
                private String value;
                /**
                 * A raw type, so callers must check each element's class before casting. Java
                 * serialization of the detail also succeeds only if these elements are themselves
                 * serializable.
                 */
                private List content;

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getShowname() {
                    return showname;
                }

                public String getValue() {
                    return value;
                }

                public List getContent() {
                    return content;
                }
            }
        }

        /** 审批历史 */
        public static class HistoriesEntity implements Serializable {
            private List<HistoryEntity> history;

            public List<HistoryEntity> getHistory() {
                return history;
            }

            public static class HistoryEntity implements Serializable {
                private String approveName;
                private String approveOrg;
                /**
                 * Kept as the string that was received, so any sorting or date math needs parsing
                 * first.
                 */
                private String approveDate;
                private String opinion;

                public String getApproveName() {
                    return approveName;
                }

                public String getApproveOrg() {
                    return approveOrg;
                }

                public String getApproveDate() {
                    return approveDate;
                }

                public String getOpinion() {
                    return opinion;
                }
            }
        }

        /** 附件 */
        public static class AttachmentsEntity implements Serializable {
            private List<AttachmentEntity> attachment;

            public List<AttachmentEntity> getAttachment() {
                return attachment;
            }

            /** 一个附件：名称、相对路径（拼在服务器地址+/arch之后）、类别说明 */
            public static class AttachmentEntity implements Serializable {
                private String attachmentName;
                /**
                 * Not a full address: a caller must prefix it. For example, /files/a.doc becomes
                 * server address + /arch + /files/a.doc.
                 */
                private String attachmentPath;
                private String chcddesc;

                public String getAttachmentName() {
                    return attachmentName;
                }

                public String getAttachmentPath() {
                    return attachmentPath;
                }

                public String getChcddesc() {
                    return chcddesc;
                }
            }
        }
    }
}
