/*
 * Models one detail record with plain public fields and no @SerializedName, so any JSON mapping
 * depends on the field names matching the keys exactly. It holds the common audit fields, the
 * sales figures and channel details of the record, and its attached files as a list of
 * FileListBean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhdsb;

import java.util.List;

public class NhdsbDetailResult {

    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public String createdTime;
    public String modifiedTime;
    public Object removedTime;
    /**
     * A primitive boolean, so a missing key reads as false and cannot be told apart from an
     * explicit false.
     */
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public String creator;
    public String modifier;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public Object belongCompanyTypeDictDesc;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String id;
    public String pmInsId;
    public String standType;
    public String standAddress;
    public String standCode;
    public String participantsNumber;
    public String truename;
    public String startTime;
    public String endTime;
    /**
     * The sales figures are Strings, so arithmetic on them needs parsing first, and parsing throws
     * on empty or non-numeric text.
     */
    public String addBroadbandSales;
    public String broadbandSales;
    public String tvSales;
    public String terminalSales;
    public String cardSales;
    public String telephone;
    public String area;
    public String channelTruename;
    public String channelTelephone;
    public String isChannel;
    public String channelManager;
    public String channelManagerTel;
    public String channelType;
    /**
     * Stays null when the key is absent, so check it before iterating.
     */
    public List<FileListBean> fileList;
    /**
     * A primitive int that defaults to 0 when absent. Nothing in this class ties it to
     * fileList.size().
     */
    public int fileSize;
    public Object processType;
    public String fileIds;
    public String upDate;
    public String communityCode;
    public String channelCode;
    public String channelName;
    public String title;

    /**
     * Describes a single attached file. Its several path and URL fields are independent strings,
     * and any of them may be null.
     */
    public static class FileListBean {

        public String id;
        public String createdTime;
        public String creator;
        public String modifiedTime;
        public String modifier;
        public Object removedTime;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String fileName;
        public String fileType;
        /**
         * A primitive int. A missing value becomes 0, and a value above Integer.MAX_VALUE cannot
         * be held.
         */
        public int fileSize;
        public String storeLocation;
        public String downLoadUrl;
        public String anonymousFilePath;
        public String mobileFilePath;
        public String apiFilePath;
        public Object isLocal;
    }
}
