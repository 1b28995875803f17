/*
 * Plain holder for one project record with its people, year, publish fields and a done count, held
 * in public fields with no methods and no Parcel support.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjJinduData {

    public String id;
    public String interiorId;
    public Object eeDate;
    public Object ssDate;
    public Object orderByClause;
    public Object pagesize;
    public Object pageIndex;
    public Object removedTime;
    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public Object coverProcess;
    public String projectName;
    public String displayName;
    public String projectReason;
    public String projectType;
    public String manager;
    public String managerUsername;
    public String projectLeader;
    public String projectLeaderUsername;
    public String year;
    public String truename;
    public String isCurrentGeneration;
    public String currentGeneration;
    /**
     * doneNum is a primitive int, so it reads 0 when never set, while the String fields read null.
     */
    public int doneNum;
    public String isMenuName;
    public Object createDisplayName;
    public String publishNumber;
    public String publishDate;
    public String publishState;
    public String emphasis;
    public List<String> leaderUserNames;
}
