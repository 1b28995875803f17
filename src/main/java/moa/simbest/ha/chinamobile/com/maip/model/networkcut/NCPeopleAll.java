package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.List;

/**
 * One selection group: two choice flags, group, display and page labels, and its user list.
 */
public class NCPeopleAll {


    public boolean singleSel;
    public boolean requSel;

    public String group;
    public String display;
    public String page;

    public List<NCPeopleBean> user;
}
