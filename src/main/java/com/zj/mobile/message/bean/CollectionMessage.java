/*
 * One page of favourites under the shared ResponseBean envelope. result holds DataBean, which
 * carries the row list and a total. Each RowsBean is one favourite as CollectionAdapter shows it:
 * the sender and optional group, the saved time, and either text or a file with its URLs. Every
 * nested value may be null when the reply omits it.
 */
package com.zj.mobile.message.bean;

import java.util.List;

/**
 * One page of the user's collected (favourite) messages.
 */
public class CollectionMessage extends ResponseBean {
    /**
     * Null until filled. The rows list inside may also be null, and CollectionAdapter counts a
     * null list as no items.
     */
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        /**
         * A primitive int, so a reply without a total reads as 0.
         */
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One collected message.
         */
        public static class RowsBean {
            /**
             * A primitive int, so a missing id reads as 0 and cannot be told apart from a real 0.
             */
            private int collectionId;
            /**
             * Kept as the server's string. CollectionAdapter shows it verbatim, without parsing or
             * formatting.
             */
            private String collectionTime;
            /**
             * Collected content type; see ToolsUtils.getCollectionMessageType.
             */
            private String messageType;
            /**
             * CollectionAdapter shows this text only for rows whose type maps to 1.
             */
            private String messageContent;
            /**
             * Shown for rows of file types. The text after its last dot picks the icon, and a name
             * with no dot uses the whole name as the extension.
             */
            private String fileName;
            /**
             * Used as the image source for image and video rows when thumbnailUrl is null or
             * empty.
             */
            private String fileUrl;
            private String thumbnailUrl;
            private String fileMd5;
        private String playDuration;
            /**
             * Null or empty shows the sender alone. Otherwise the adapter appends it after the
             * sender name.
             */
            private String groupName;
            private String sendUserName;
            /**
             * Either an absolute URL starting with http or a path under the head domain. Null or
             * empty makes the adapter draw a name circle instead.
             */
            private String sendUserAvatar;

            public int getCollectionId() {
                return collectionId;
            }

            public void setCollectionId(int collectionId) {
                this.collectionId = collectionId;
            }

            public String getCollectionTime() {
                return collectionTime;
            }

            public void setCollectionTime(String collectionTime) {
                this.collectionTime = collectionTime;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        public String getPlayDuration() {
                return playDuration;
            }

            public void setPlayDuration(String playDuration) {
                this.playDuration = playDuration;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getSendUserName() {
                return sendUserName;
            }

            public void setSendUserName(String sendUserName) {
                this.sendUserName = sendUserName;
            }

            public String getSendUserAvatar() {
                return sendUserAvatar;
            }

            public void setSendUserAvatar(String sendUserAvatar) {
                this.sendUserAvatar = sendUserAvatar;
            }

        }

    }

}
