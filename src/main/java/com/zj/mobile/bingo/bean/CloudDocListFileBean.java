package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Listing of the files in a cloud document folder.
 */
public class CloudDocListFileBean {

    @SerializedName("files")
    private List<File> files;

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    /**
     * One file of the folder. fileSize is a Long, so a missing key leaves it null.
     */
    public static class File {
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("file_sha1")
        private String fileSha1;
        @SerializedName("file_size")
        private Long fileSize;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSha1() {
            return fileSha1;
        }

        public void setFileSha1(String fileSha1) {
            this.fileSha1 = fileSha1;
        }

        public Long getFileSize() {
            return fileSize;
        }

        public void setFileSize(Long fileSize) {
            this.fileSize = fileSize;
        }
    }
}
