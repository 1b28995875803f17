/*
 * Holds one grader's score entry for a form as public fields. rankNum and gradeNum are Strings, so
 * numeric use needs parsing, which fails on null or non-numeric text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niasf;

public class NiasfScoreResult {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public boolean enabled;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pagesize;
    public Object pageIndex;
    public Object ssDate;
    public String formId;
    public String graderName;
    public String rankNum;
    public String gradeNum;


}
