/*
 * An organization with its display name, name and code, plus its users, each given by user name,
 * real name and position id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.io.Serializable;
import java.util.List;

public class AndDocSelectPersonLeader2Result implements Serializable {

    public String displayName; // 显示名称
    public String orgName; // 所属机构名称
    public String orgCode; // 所属机构编码
    public List<user> user;

    public class user implements Serializable {

        public String username;
        public String truename;
        public String positionId;
    }
}
