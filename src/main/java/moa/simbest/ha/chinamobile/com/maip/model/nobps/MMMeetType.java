/*
 * Pairs a display name and value with the meeting standard it maps to.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

public class MMMeetType {

    //            "name": "会议类型",
    //            "value": "meetingRoomType",
    //            "meetingStandard": {}

    public String name;
    public String value;
    public MMTypeInfo meetingStandard;
}
