/*
 * Flat holder for one person's holiday row. It holds the person and their leader, a time window
 * and reminder tags, along with the holiday's name, date range, day count, both reminder-message
 * settings and the admin's identity. All fields are strings and the class has no behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

public class HMSletePeopleBean {



    public String id;
    public String trueName;
    public String username;
    public String holidayManageID;
    public String leaderUsername;
    public String leaderTrueName;
    public String endTime;
    public String startTime;
    public String holidayDate;
    public String isDelete;
    public String beforeMessageTag;
    public String hoursMessageTag;

    public String holidayName;
    public String holidayStartDate;
    public String holidayEndDate;
    public String countDays;

    public String beforeMessageType;
    public String beforeMessageContent;
    public String beforeMessageHours;
    public String hoursMessageType;
    public String hoursMessageContent;
    public String hoursMessageHours;

    public String adminUsername;
    public String adminTrueName;
}
