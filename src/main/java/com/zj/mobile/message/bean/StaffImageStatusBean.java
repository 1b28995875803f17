/*
 * Wraps the staff photo display setting in the shared response envelope, inside a nested Result
 * object.
 */
package com.zj.mobile.message.bean;

/**
 * Reply with the user's setting for showing staff photos.
 */
public class StaffImageStatusBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Kept as a string; no allowed values are checked, and it is null until set.
         */
        private String staffImageStatus;

        public String getStaffImageStatus() {
            return staffImageStatus;
        }

        public void setStaffImageStatus(String staffImageStatus) {
            this.staffImageStatus = staffImageStatus;
        }

    }

}
