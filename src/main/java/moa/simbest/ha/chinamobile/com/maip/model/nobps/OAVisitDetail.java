/*
 * Holds the detail of a visit record with its report fields, a list of detail rows, and attached
 * drawFiles that reuse the meeting-manager file bean. Every scalar is a String, so counts such as
 * visitorCount or reportCheckCount and the rate reportDissolvingRate must be parsed before use.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class OAVisitDetail {

    public String address;
    public String applyDept;
    public String applyTime;
    public String assistName;
    public String concat;
    public String concatPhone;
    public String dutyName;
    public String endFlag;
    public String eventContent;
    public String eventResult;
    public String flag;
    public String id;
    public String importantVisitor;
    public String isFirstVisit;
    public String pmInsId;
    public String reportCheckCount;
    /**
     * reportCreater and reportCreator are two distinct fields; a value set on one is not visible
     * through the other.
     */
    public String reportCreater;
    public String reportCreator;
    public String reportDept;
    public String reportDissolveCount;
    public String reportDissolvingRate;
    public String reportMonth;
    public String reportQuarter;
    public String reportTime;
    public String reportTitle;
    public String reportUser;
    public String reportYear;
    public String scene;
    public String startTime;
    public String title;
    public String userNumber;
    public String username;
    public String visitCarId;
    public String visitDate;
    public String visitName;
    public String visitNumber;
    public String visitPhone;
    public String visitRequire;
    public String visitThing;
    public String visitType;
    public String visitorAge;
    public String visitorCount;
    public String visitorSex;
    public String warnContent;
    public String warnReason;
    public String workTimes;

    public List<DetailsBean> details;
    public List<MMDetailResult.NmaFileBean> drawFiles;

    /**
     * Static nested rows, each with its own pmInsId, defused and undefused descriptions, a dispute
     * type and audit fields; enabled stays false until assigned.
     */
    public static class DetailsBean {

        public String createdTime;
        public String creator;
        public String defuseDesc;
        public String disputeType;
        public boolean enabled;
        public String existProblem;
        public String id;
        public String modifiedTime;
        public String modifier;
        public String pmInsId;
        public String unDefuseDesc;

    }
}
