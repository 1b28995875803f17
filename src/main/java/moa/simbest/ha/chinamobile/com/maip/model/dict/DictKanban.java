/*
 * Wraps a reply envelope of error code, status, error details and a data object carrying an
 * isDisplay flag and a jumpUrl.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

public class DictKanban {


    public int errcode;
    public String timestamp;
    public int status;
    /**
     * error, message and path are Object, so any JSON value fits and callers must check its type
     * before use.
     */
    public Object error;
    public Object message;
    public Object path;
    public DataDTO data;

    public static class DataDTO {

        public String id;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public Object eeDate;
        public Object removedTime;
        public Object ssDate;
        public boolean enabled;
        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public boolean isDisplay;
        public String jumpUrl;

    }
}
