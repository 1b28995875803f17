/*
 * Describes a file sent over HTTP through a set of element-name constants, a static list of those
 * names, and mutable fields for hash, name, size, content type and type, plus a nested data part
 * with an until value and a url. Setters return the same object so calls can be chained. toString
 * prints every field, including the nested data through its own toString.
 */
package com.privatia.imsdk.data;

import java.util.Arrays;
import java.util.List;

public class SmsHttpFileBean {

    public final static String ELEMENT_FILE_INFO = "file-info";
    public final static String ELEMENT_FILE_NAME ="file-name";
    public final static String ELEMENT_FILE_SIZE ="file-size";
    public final static String ELEMENT_FILE_HASH_VALUE ="file-hash-value";

    public static final String ELEMENT_DATA = "data";
    public static final String ELEMENT_FILE_TYPE = "content-type";
    public static final String ELEMENT_TYPE = "type";

    /**
     * Built with Arrays.asList, so the list has a fixed size: set works, but add or remove throw
     * UnsupportedOperationException. ELEMENT_TYPE and the Data constants are not in it.
     */
    public static List<String> mTagList = Arrays.asList(ELEMENT_FILE_INFO, ELEMENT_FILE_NAME, ELEMENT_FILE_SIZE,
            ELEMENT_FILE_HASH_VALUE, ELEMENT_DATA, ELEMENT_FILE_TYPE);

    /**
     * Starts as a fresh Data bound to this instance, so getData returns null only after setData
     * has been given null.
     */
    public Data data = new Data();
    public String filehashvalue;
    public String filename;

    /**
     * The size is kept as text, not as a number.
     */
    public String filesize;
    public String contentType;
    public String type;

    public Data getData() {
        return data;
    }

    /**
     * Chaining example: new SmsHttpFileBean().setFilename("a.jpg").setFilesize("1024") returns the
     * same bean with both fields set.
     */
    public SmsHttpFileBean setData(Data data) {
        this.data = data;
        return this;
    }

    public String getFilehashvalue() {
        return filehashvalue;
    }

    public SmsHttpFileBean setFilehashvalue(String filehashvalue) {
        this.filehashvalue = filehashvalue;
        return this;
    }

    public String getFilename() {
        return filename;
    }

    public SmsHttpFileBean setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public String getFilesize() {
        return filesize;
    }

    public SmsHttpFileBean setFilesize(String filesize) {
        this.filesize = filesize;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public SmsHttpFileBean setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getType() {
        return type;
    }

    public SmsHttpFileBean setType(String type) {
        this.type = type;
        return this;
    }

    public static List<String> getTagList() {
        return mTagList;
    }

    /**
     * The field is static, so this replaces the list shared by every instance.
     */
    public static void setTagList(List<String> tagList) {
        mTagList = tagList;
    }

    @Override
    public String toString() {
        return "HttpFile{" +
                "data=" + data +
                ", filehashvalue='" + filehashvalue + '\'' +
                ", filename='" + filename + '\'' +
                ", filesize='" + filesize + '\'' +
                ", contentType='" + contentType + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * An inner, non-static class, so creating one outside this bean needs an enclosing instance,
     * as in bean.new Data().
     */
    public class Data {
        public final static String DATA_UNTIL = "until";
        public final static String DATA_URL = "url";

        public String until;
        public String url;

        public String getUntil() {
            return until;
        }

        public Data setUntil(String until) {
            this.until = until;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Data setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "until='" + until + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
