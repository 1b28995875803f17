/*
 * Gson model of the job-filter reply. result.rows holds Job entries, and each Job implements
 * ISearchFilter so the filter list can show it. The position name serves as both the id and the
 * display name, and the record count becomes the size.
 */
package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Response whose result lists job titles that can be offered as search filters.
 */
public class SearchFilterJobBean extends ResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private ArrayList<Job> rows;

        public ArrayList<Job> getRows() {
            return rows;
        }

        public void setRows(ArrayList<Job> rows) {
            this.rows = rows;
        }
    }

    /**
     * Item type is always 2, and the "all" entry is labelled with a fixed text.
     */
    public static class Job implements ISearchFilter {
        private String positionName;
        /**
         * This is an Integer rather than an int, so a missing count stays null. equals and
         * hashCode compare it through Objects, which accepts null, but getSize does not.
         */
        private Integer recordCount;

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public Integer getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(Integer recordCount) {
            this.recordCount = recordCount;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Job job = (Job) o;
            // Two jobs with the same name but different counts are unequal, for example
            // ("Engineer", 3) and ("Engineer", 5).
            return Objects.equals(positionName, job.positionName) && Objects.equals(recordCount, job.recordCount);
        }

        @Override
        public int hashCode() {
            return Objects.hash(positionName, recordCount);
        }

        @Override
        public String getID() {
            // The id is the position name, so two rows with the same name share an id.
            return positionName;
        }

        @Override
        public String getName() {
            return positionName;
        }

        @Override
        public String totalName() {
            return "全部职位";
        }

        /**
         * Unboxes recordCount, so a response that leaves recordCount out throws
         * NullPointerException here.
         */
        @Override
        public int getSize() {
            return recordCount;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
