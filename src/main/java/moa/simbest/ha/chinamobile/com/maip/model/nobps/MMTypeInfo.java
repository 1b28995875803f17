/*
 * Holds one meeting standard type: its value, description, cycle, owning company and limits, with
 * creator and modifier audit fields and their times.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

public class MMTypeInfo {

    //       "id": "cbf6925a690c4945bbdaee28a4bae0c8",
    //              "enabled": true,
    //              "typeValue": "ATTEND_MEETING",
    //              "describe": "dddddddd",
    //              "cycle": "测",
    //              "createdTime": "2018-05-26 13:30:22",
    //              "modifiedTime": "2018-05-28 15:05:12",
    //              "companyCode": "<EMPTY>",
    //              "maxNum": "5",
    //              "standardValue": "2,4,6"

    public String id;
    public boolean  enabled;
    public String typeValue;
    public String describe;
    public String cycle;

    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;

    public String companyHead;
    public String companyCode;
    /**
     * maxNum and standardValue are kept as strings. The sample above shows standardValue as a
     * comma-separated list, so a caller has to split and parse it before any numeric use.
     */
    public String maxNum;
    public String standardValue;

}
