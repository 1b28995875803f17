/*
 * Models one page of tags: a total, a page number, and rows each holding a tag id, owner, name,
 * creation time and an int checked value.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class TagListBean extends ResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public int total;
        public int pageNum;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int tagId;
            public String tagUser;
            public String tagName;
            public String createTime;
            /**
             * Typed Object, unlike the string createTime, so any JSON value is kept.
             */
            public Object updateTime;
            public int checked;
        }
    }
}
