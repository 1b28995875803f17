/*
 * Six public string fields describing one item, filled directly with no accessors or checks.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scm;

public class ScmToDoItem {
    public String sender;
    public String taskName;
    public String actId;
    public String requestName;
    public String requestCode;
    public String procName;

}
