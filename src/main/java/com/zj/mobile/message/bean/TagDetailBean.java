/*
 * Models one page of collected items under a tag. result holds the total, the page number and the
 * rows, and each row describes one collected item with its source, avatar, tag ids and times. All
 * fields are public with no accessors. CollectionContentBean and its nested Content describe what
 * a collected message may carry, but nothing here links them to a row, since collectionContent
 * stays a plain string.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class TagDetailBean extends ResponseBean{

    public String encryptType;
    public String gzipFlag;
    public ResultBean result;

    public static class ResultBean {

        public int total;
        public int pageNum;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int collectionId;
            public String collectionContent;
            public String collectionType;
            public String collectionUser;
            public String sourceId;
            public String sourceName;
            public String portraitImage;
            public String avatar;
            public int tagId1;
            public int tagId2;
            /**
             * tagId3 and createTime are typed Object, so whatever value the parser produces is
             * kept as is. The int fields tagId1 and tagId2, by contrast, default to 0.
             */
            public Object tagId3;
            public String sourceType;
            public Object createTime;
            public String updateTime;
            public long sourceTime;

            /**
             * Strings are wrapped in single quotes and numbers are not. A null string prints as
             * 'null', so a row with collectionId 7 and no sourceName shows collectionId=7 and
             * sourceName='null'.
             */
            @Override
            public String toString() {
                return "RowsBean{" +
                        "collectionId=" + collectionId +
                        ", collectionContent='" + collectionContent + '\'' +
                        ", collectionType='" + collectionType + '\'' +
                        ", collectionUser='" + collectionUser + '\'' +
                        ", sourceId='" + sourceId + '\'' +
                        ", sourceName='" + sourceName + '\'' +
                        ", portraitImage='" + portraitImage + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", tagId1=" + tagId1 +
                        ", tagId2=" + tagId2 +
                        ", tagId3=" + tagId3 +
                        ", sourceType='" + sourceType + '\'' +
                        ", createTime=" + createTime +
                        ", updateTime='" + updateTime + '\'' +
                        ", sourceTime=" + sourceTime +
                        '}';
            }
        }
    }

    public static class CollectionContentBean {

        /**
         * Typed Object, so the shape of content is not fixed here.
         */
        public Object content;
        public String sender;
        public String avater;
        public String senderName;

        /**
         * Every field, including size and the thumbnail width and height, is a string.
         */
        public static class Content {
            public String filename;
            public String mime_type;
            public String url;
            public String hash;
            public String thumbnailCacheUrl;
            public String thumbnail_width;
            public String sessionID;
            public String size;
            public String thumbnail_url;
            public String thumbnail_height;
        }

    }
}
