/*
 * A plain public-field attachment record; the four file types in YytzxFromDetail extend it without
 * adding fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yytzx;

import java.io.Serializable;

/**
 * 一个附件：id、文件名、类型，以及下载地址（anonymousFilePath为http开头时用它，否则用mobileFilePath）。
 * 装修申请单里各类附件（装修附件、预算、施工图、施工方案）共用这些字段。
 */
public class YytzxFileBean implements Serializable {
    /**
     * All five values are text.
     */
    public String id;
    public String fileName;
    public String fileType;
    public String anonymousFilePath;
    public String mobileFilePath;
}
