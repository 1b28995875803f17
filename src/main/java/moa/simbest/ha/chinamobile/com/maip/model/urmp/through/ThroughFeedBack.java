/*
 * Holds one page of feedback entries: the TotalPages and TotalRows counts plus a Datas list of
 * DatasEntity, each entry carrying its own attachment list. The capitalised fields TotalPages,
 * TotalRows and Datas pair with bean properties totalPages, totalRows and datas, so binding by
 * field and binding by property expect different key case. Unlike ThroughDetail, none of these
 * classes implements Serializable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.through;

import java.util.List;

public class ThroughFeedBack {

    /**
     * Primitive ints read 0 when unset, so an empty result and an unset count look the same.
     */
    private int TotalPages;
    private int TotalRows;

    /**
     * Null until set; nothing here checks that its size agrees with TotalRows.
     */
    private List<DatasEntity> Datas;

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public int getTotalRows() {
        return TotalRows;
    }

    public void setTotalRows(int TotalRows) {
        this.TotalRows = TotalRows;
    }

    public List<DatasEntity> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasEntity> Datas) {
        this.Datas = Datas;
    }

    public static class DatasEntity {
        private String createDate;
        private String definitionKey;
        private int id;
        private String message;
        /**
         * A primitive int defaulting to 0; nothing here sorts entries by it.
         */
        private int orderNums;
        private String reponseUserName;

        private List<AttachmentEntity> attachment;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDefinitionKey() {
            return definitionKey;
        }

        public void setDefinitionKey(String definitionKey) {
            this.definitionKey = definitionKey;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getOrderNums() {
            return orderNums;
        }

        public void setOrderNums(int orderNums) {
            this.orderNums = orderNums;
        }

        public String getReponseUserName() {
            return reponseUserName;
        }

        public void setReponseUserName(String reponseUserName) {
            this.reponseUserName = reponseUserName;
        }

        public List<AttachmentEntity> getAttachment() {
            return attachment;
        }

        public void setAttachment(List<AttachmentEntity> attachment) {
            this.attachment = attachment;
        }

        /**
         * Public fields with no accessors; attr2_secret is a String here, while
         * UrmpItDetailResult's AttachmentBean types it as Object.
         */
        public static class AttachmentEntity {
            public String id;
            public String attachmentFileName;
            public String attachmentFilePath;
            public String attr2_secret;
        }
    }
}
