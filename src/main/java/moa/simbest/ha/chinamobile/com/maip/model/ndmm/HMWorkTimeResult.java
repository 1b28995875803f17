/*
 * Flat row that mixes holiday fields, per-person detail fields (username, leader, times, message
 * tags, holidayManageID) and dictionary-style fields (value, description, valueType, dictType,
 * displayOrder, isDefault, parentId), plus paging and ordering fields. Every field is a String,
 * including enabled, displayOrder and the paging values, so any numeric or boolean use needs
 * parsing first. Fields that a payload leaves unfilled stay null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

public class HMWorkTimeResult {



    public String id;
    public String creator;
    public String companyName;
    public String companyCode;
    public String createdTime;
    public String enabled;
    public String modifiedTime;
    public String modifier;
    public String holidayName;
    public String holidayStartDate;
    public String holidayEndDate;
    public String eeDate;
    public String ssDate;

    public String username;
    public String trueName;
    public String leaderUsername;
    public String leaderTrueName;
    public String startTime;
    public String endTime;
    public String holidayDate;
    public String beforeMessageTag;
    public String hoursMessageTag;
    public String holidayManageID;

    public String adminUsername;
    public String adminTrueName;

    public String removedTime;

    public String title;
    public String data;
    public String end_time;
    public String start_time;
    public String value;
    public String description;
    public String valueType;
    public String dictType;
    public String displayOrder;
    public String isDefault;
    public String parentId;
    public String blocid;
    public String corpid;
    public String spare1;
    public String spare2;
    public String flag;
    public String adminTag;

    public String name;
    public String orderByClause;

    public String pageIndex;
    public String pagesize;
}
