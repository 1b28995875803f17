/*
 * Models the reply to a file upload on top of BaseResultBean: a single BodyBean with the upload
 * id, the file URL, and an error code with its text. Fields are public with plain accessors, and
 * body stays null until it is set.
 */
package com.cmcc.miguhelpersdk.cloud.ist.offlive;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

public class FileResult extends BaseResultBean {


    /**
     * A single object rather than a list, so one reply describes one upload.
     */
    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }


    public static class BodyBean {

        public String uploadId;
        public String fileUrl;
        public String errStr;
        /**
         * Stays 0 when the reply does not set it.
         */
        public int errCode;

        public int getErrCode() {
            return errCode;
        }

        public String getErrStr() {
            return errStr;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getUploadId() {
            return uploadId;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setErrStr(String errStr) {
            this.errStr = errStr;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setUploadId(String uploadId) {
            this.uploadId = uploadId;
        }

        @Override
        public String toString() {
            // For example, an empty body prints as BodyBean{uploadId='null', fileUrl='null',
            // errStr=null, errCode='0'}.
            return "BodyBean{" +
                    "uploadId='" + uploadId + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", errStr=" + errStr +
                    ", errCode='" + errCode + '\'' +
                    '}';
        }
    }


}
