/*
 * Holds the detail of one request form: its title, urgency and type codes with their display
 * names, the applicant, phone and content, and the owning company, department and organisation.
 * Attachments use the nested DrawFile class, which gives each file several path fields and its
 * size. The field set matches NcrewDraftDetail except for the attachment type, and this class is
 * not Serializable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

import java.util.List;

public class NcrewDetailResult {

    public Object eeDate;
    public Object ssDate;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String id;
    public boolean enabled;
    public String title;
    public String belongCompanyCode;
    public String belongDepartmentCode;
    public String belongOrgCode;
    public String urgencyDegree;
    public String type;
    public Object formNumber;
    public String applyUser;
    public String phone;
    public String urgencyDegreeName;
    public String typeName;
    public String applyContent;
    public Object beginTime;
    public Object endTime;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentName;
    public String belongOrgName;
    /**
     * This field's name includes a long number. It is matched by its exact name, so the digits
     * must stay as they are.
     */
    public String fileimg_cform_drawFiles1606186101011;
    public Object isMySelf;
    public String pmInsId;
    public Object status;
    public List<DrawFile> drawFiles;

    public static class DrawFile{

        public String pmInsId;
        public String creator;
        public String  downLoadUrl;// 下载路径
        public String  anonymousFilePath; // 附件下载地址
        public String  storeLocation;
        public String  mobileFilePath;
        public String  fileType; // 附件类型
        public String  pmInsType;
        public String  fileName; // 文件展示的名称
        public String  pmInsTypePart;
        /**
         * Primitive int, so it is 0 when no size is supplied and is limited to the int range.
         */
        public int  fileSize;
        public Object  eeDate;
        public Object  ssDate;
        public String  createdTime;
        public String  modifiedTime;
        public String  modifier;
        public Object  removedTime;
        public Object  orderByClause;
        public Object  pageIndex;
        public Object  pagesize;
        public boolean enabled;
        public String  id;
        public String  apiFilePath;
        public Object isLocal;
    }

}
