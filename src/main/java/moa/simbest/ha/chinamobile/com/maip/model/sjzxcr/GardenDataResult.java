/*
 * Describes one garden with its leader and manager details, a list of linked users and a list of
 * computers, all as public fields with no methods. The nested UserListBean and ComputerListBean
 * carry per-entry data, and each has its own id and audit fields. Unlike SjzxcrGardenItem, this
 * class types computerList as a list of ComputerListBean and gardenManagerName as a String, so the
 * two classes are not interchangeable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import java.util.List;

public class GardenDataResult {

    public Object ssDate;
    public Object pagesize;
    public Object pageIndex;

    public String gardenLeaderName;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public String modifier;
    public String creator;
    public String belongOrgName;

    public String belongOrgCode;
    public String id;
    public String gardenLeaderOA;
    public String gardenName;
    public String gardenManagerName;

    public String modifiedTime;
    public String createdTime;
    public Object gardenManagerPhone;
    /**
     * Primitive boolean here, so an unassigned flag reads false; the sjzxcr classes that use
     * Boolean can hold null instead.
     */
    public boolean enabled;
    public List<UserListBean> userList;
    public List<ComputerListBean> computerList;
    public static class UserListBean {

        public String email;
        public Object ssDate;
        public Object pagesize;
        public Object pageIndex;

        public Object eeDate;
        public Object removedTime;
        public Object orderByClause;
        public String modifier;
        public String creator;
        public String belongOrgName;

        public String phone;
        public String belongOrgCode;
        public String id;
        public String linkGardenId;
        public String trueName;

        public String userName;
        public String modifiedTime;
        public String createdTime;
        public boolean enabled;

    }
    public static class ComputerListBean {

        public Object ssDate;
        public Object pagesize;
        public Object pageIndex;
        public String computerDescribe;
        public Object removedTime;
        public Object orderByClause;

        public Object eeDate;
        public String modifiedTime;
        public String modifier;
        public String creator;
        /**
         * Stored as a plain string; nothing here checks it against the id of the enclosing
         * GardenDataResult.
         */
        public String gardenId;

        public String createdTime;
        public String id;
        public String computerName;
        public boolean enabled;

    }
}
