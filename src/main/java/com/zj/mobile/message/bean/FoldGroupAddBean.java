/*
 * Wraps the result of adding a fold group: a folded-groups status string and a timesFlag boolean
 * inside a nested Result.
 */
package com.zj.mobile.message.bean;

/**
 * 折叠群添加返回结果
 */
public class FoldGroupAddBean extends ResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Not static, so a Result can only be constructed with an enclosing FoldGroupAddBean instance.
     */
    public class Result {
        /**
         * foldedGroupsStatus : 1
         * timesFlag : false
         */

        private String foldedGroupsStatus;
        /**
         * A primitive boolean, so it reads false whenever it is never set.
         */
        private boolean timesFlag;

        public String getFoldedGroupsStatus() {
            return foldedGroupsStatus;
        }

        public void setFoldedGroupsStatus(String foldedGroupsStatus) {
            this.foldedGroupsStatus = foldedGroupsStatus;
        }

        public boolean isTimesFlag() {
            return timesFlag;
        }

        public void setTimesFlag(boolean timesFlag) {
            this.timesFlag = timesFlag;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "foldedGroupsStatus=" + foldedGroupsStatus +
                    ", timesFlag='" + timesFlag + '\'' +
                    '}';
        }
    }
}
