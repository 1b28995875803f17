/*
 * Pairs a department, held as a TXLPeople, with its list of users.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import java.util.List;

public class MyDeptResult {
    public TXLPeople dept;
    public List<TXLPeople> userList;
}
