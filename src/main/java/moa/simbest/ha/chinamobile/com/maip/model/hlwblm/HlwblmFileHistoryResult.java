/*
 * Holds one file entry as public fields whose names match HlwblmDetailResult.EditFileDocumentBean
 * exactly, except that pmInsId is typed String here rather than Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

public class HlwblmFileHistoryResult {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public boolean enabled;
    public String storeLocation;
    public String mobileFilePath;
    public String apiFilePath;
    public String anonymousFilePath;
    public String downLoadUrl;
    public String fileName;
    public String fileType;
    /**
     * int size reads 0 when unset and caps at 2147483647.
     */
    public int fileSize;
    public Object pmInsType;
    public String pmInsTypePart;
    public String pmInsId;
    public Object ssDate;
    public Object eeDate;
    public Object orderByClause;
    public Object removedTime;
    public Object isLocal;
    public Object pageIndex;
    public Object pagesize;
}
