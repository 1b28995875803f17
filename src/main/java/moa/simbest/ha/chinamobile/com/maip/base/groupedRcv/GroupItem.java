/*
 * A plain serializable record of one directory entry, a person or a department. Its fields are
 * public strings with no logic, and each one stays null until it is assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.base.groupedRcv;

import java.io.Serializable;

/**
 * 通讯录/选人分组中的一项：人员或部门
 */
public class GroupItem implements Serializable {

    public String id;
    public String sid;
    public String userId;
    public String username;
    public String name;
    public String realName;
    public String phone;
    public String jobTitle;
    public String postName;
    public String orgId;
    public String orgCode;
    public String orgDisplayName;
    public String parentId;
    public String imageUrl;
    public String avatarUrl;
    /**
     * The kind of entry, such as a person or a department.
     */
    public String type;
}
