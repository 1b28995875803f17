/*
 * Paged reply under the shared ResponseBean envelope. ResultDTO holds one page of RowsDTO entries
 * and a total count. Each row carries only a question id and title, both strings, and any of these
 * may be null when the reply omits it.
 */
package com.zj.mobile.message.bean;

import java.util.List;

/**
 * One page of the frequently asked questions of a type.
 */
public class FaqListBean extends ResponseBean {
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private List<RowsDTO> rows;
        /**
         * A primitive int, so a reply without a total reads as 0, and the field cannot be null.
         */
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsDTO {
            private String cqId;
            private String cqTitle;

            public String getCqId() {
                return cqId;
            }

            public void setCqId(String cqId) {
                this.cqId = cqId;
            }

            public String getCqTitle() {
                return cqTitle;
            }

            public void setCqTitle(String cqTitle) {
                this.cqTitle = cqTitle;
            }

        }

    }

}
