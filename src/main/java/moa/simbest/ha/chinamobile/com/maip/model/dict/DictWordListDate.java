/*
 * Describes one attached file (name, type, size, access paths and bookkeeping fields) as public
 * fields. Being Serializable lets it go through Java serialization, and the form beans in this
 * package hold lists of it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.io.Serializable;

//表单来源地区答辩 附件集
public class DictWordListDate implements Serializable {
    public String id;
    //文件名称
    public String fileName;
    public String fileType;
    /**
     * Boxed, so it may be null.
     */
    public Integer fileSize;
    //在线阅读地址
    public String mobileFilePath;
    //下载地址
    public String downLoadUrl;
    //上传人
    public String creator;
    public String modifier;
    public Boolean enabled;
    public String pmInsType;
    public String pmInsTypePart;
    public String apiFilePath;
    public String anonymousFilePath;
    public String storeLocation;
    public String filePath;
}
