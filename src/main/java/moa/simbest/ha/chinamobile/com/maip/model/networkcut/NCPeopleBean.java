package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.List;

/**
 * Tree node for person selection; children and groupsL both nest further nodes.
 */
public class NCPeopleBean {



    public String treeType;
    public String cancelSelectUser;
    /**
     * Boxed, so it is null when absent rather than false.
     */
    public Boolean defaultSelectUser;
    public int treeLevel;
    public String id;
    public String parentId;
    public String name;
    public int displayOrder;

    public List<NCPeopleBean> children;

    public String managerShowName;
    public List<NCPeopleBean> groupsL;
    public String positionId;
}
