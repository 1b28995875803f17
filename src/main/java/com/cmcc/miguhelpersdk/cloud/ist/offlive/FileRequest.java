/*
 * Carries one chunk of a file upload: the chunk's bytes, its number, the upload id, the total
 * chunk count and an md5 string. The constructor sets every field at once, and setters allow later
 * changes. Nothing here checks that number lies within chunks or that md5 matches the bytes.
 */
package com.cmcc.miguhelpersdk.cloud.ist.offlive;

import java.util.Arrays;

public class FileRequest{
    public byte[] file;
    public int number;
    public String upload_id;
    public int chunks;
    public String md5;
    public FileRequest(byte[] file, int number, String upload_id, int chunks, String md5) {
        // The array reference is stored as given, not copied, so later writes to the caller's
        // array show through this request.
        this.file = file;
        this.number = number;
        this.upload_id = upload_id;
        this.chunks = chunks;
        this.md5 = md5;
    }

    public int getChunks() {
        return chunks;
    }

    public byte[] getFile() {
        return file;
    }

    public String getMd5() {
        return md5;
    }

    public int getNumber() {
        return number;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setChunks(int chunks) {
        this.chunks = chunks;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte, so a 1024-byte chunk puts 1024 numbers into the
        // string.
        return "FileRequest{" +
                "file=" + Arrays.toString(file) +
                ", number=" + number +
                ", upload_id='" + upload_id + '\'' +
                ", chunks=" + chunks +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
