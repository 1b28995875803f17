/*
 * Plain holder of public String fields such as FILESIZE, LOCATION, OLDNAME and NEWNAME, with no
 * methods and no checks on any value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sqsp;

public class SqspAttatchResult {

    public String BOINSTANCEID;
    public String CREATETIME;
    public String EIID;
    public String FILESIZE;
    public String FORMID;
    public String ID;
    public String LOCATION;
    public String NEWNAME;
    public String OLDNAME;
    public String TASKID;
    public String TYPE;
}
