/*
 * Parameter object for a paged list query: the constructor sets paging and the caller's id, and
 * the queryWith methods then copy chosen filter values into fields. Each of those methods assigns
 * only its own fields and clears none, so calling two in a row combines their filters on one
 * object, and any filter never set stays null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import moa.simbest.ha.chinamobile.com.maip.AppState;

public class RewmpListParam {

    public String source;   // "MOBILE"
    public String username;
    public String currentUserCode;
    public int page;
    public int size;
    public int rows;
    public String isEnable;
    public String belongCompanyName; // 分公司名称
    public String earlyWarnModel;
    public String earlyWarnProblem;
    public String onenable;
    public String warningLevel; // 风险等级
    public String pmInsId;

    public String modelNum;



    public String appFlag;
    public String maip_secretField;
    public TimeParams createdTime;




    /**
     * rows repeats size, and username and currentUserCode get the same encrypted id from AppState;
     * new RewmpListParam(1, 10) gives page 1, size 10, rows 10.
     */
    public RewmpListParam(int page, int size) {
        this.page = page;
        this.size = size;
        this.rows = size;
        source = "MOBILE";
        username = currentUserCode = AppState.getEncryptedUserId();
    }

    /**
     * Maps by position, not by name: areaCode goes to belongCompanyName, buttonCode to onenable,
     * moduleName to warningLevel and typeName to pmInsId; eventCode and moduleCode are not used.
     */
    public void queryWithParams(String areaCode, String eventCode, String moduleCode, String typeCode, String stageCode, String buttonCode,
                                String moduleName, String typeName) {
        belongCompanyName = areaCode;
        earlyWarnModel = typeCode;
        earlyWarnProblem = stageCode;
        onenable = buttonCode;
        warningLevel = moduleName;
        pmInsId = typeName;
    }
    public void queryWithParams(String areaCode, String eventCode,  String moduleCode  ) {
        modelNum = moduleCode;
    }
    public void queryWithStatusParams(String moduleCode, String typeCode, String enable) {
        earlyWarnModel = moduleCode;
        earlyWarnProblem = typeCode;
        isEnable=enable;
    }
    /**
     * Only the third argument is used; the first two are ignored.
     */
    public void queryWithAreaParams(String empty1,String empty2 ,String areaCode  ) {
        belongCompanyName = areaCode;
    }

    public void queryWithAreaModuleParams(String empty1, String empty2, String moduleCode , String areaCode) {
        belongCompanyName = areaCode;
        earlyWarnModel = moduleCode;
    }
    public void queryWithParams(String areaCode, String eventCode, String moduleCode, String typeCode  ) {

        earlyWarnModel = moduleCode;
        earlyWarnProblem = typeCode;

    }

    /**
     * Non-static inner class, so creating one needs an existing RewmpListParam (outer.new
     * TimeParams()); no method here sets createdTime, so it stays null unless a caller assigns it.
     */
    public class TimeParams{
        public String startDate;
        public String endDate;
    }
}
