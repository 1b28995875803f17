/*
 * Paged contact search reply. result wraps rows of ContactPersonInfo.DataBean and a total, the
 * same person type that ContactPersonListAll returns without paging.
 */
package com.zj.mobile.message.bean;

import java.util.List;

/**
 * One page of a contact search.
 */
public class ContactPersonList extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private List<ContactPersonInfo.DataBean> rows;
        /**
         * A primitive int, so a reply without a total reads as 0.
         */
        private int total;

        public List<ContactPersonInfo.DataBean> getRows() {
            return rows;
        }

        public void setRows(List<ContactPersonInfo.DataBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

}
