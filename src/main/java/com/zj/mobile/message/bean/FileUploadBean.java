package com.zj.mobile.message.bean;

/**
 * Reply of a file upload: the stored file's id.
 */
public class FileUploadBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Id of the stored file.
         */
        private String oss_id;

        public String getOss_id() {
            return oss_id;
        }

        public void setOss_id(String oss_id) {
            this.oss_id = oss_id;
        }

    }

}
