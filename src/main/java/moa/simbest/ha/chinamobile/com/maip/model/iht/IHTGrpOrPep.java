/*
 * Recursive tree node: children nests further nodes while PARENT_GROUP_ID refers upward by id;
 * nothing keeps the two consistent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

import java.util.List;

//获取到的机构或人
public class IHTGrpOrPep {
    public String TYPE_CODE;
    public String GROUP_USER_ID;
    public String GROUP_USER_CODE;
    public String GROUP_USER_NAME;
    public String PARENT_GROUP_ID;
    public List<IHTGrpOrPep> children;
}
