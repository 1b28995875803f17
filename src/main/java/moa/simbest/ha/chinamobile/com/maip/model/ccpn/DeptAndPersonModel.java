/*
 * Pairs a list of departments with a list of persons, both held as CcpnListModel items.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

import java.util.List;

public class DeptAndPersonModel {
    public List<CcpnListModel> depts;
    public List<CcpnListModel> persons;


    /**
     * Stores both list references as given, without copying them.
     */
    public DeptAndPersonModel(List<CcpnListModel> depts, List<CcpnListModel> persons) {
        this.depts = depts;
        this.persons = persons;
    }

}
