/*
 * Result with separate org and user lists of TXLPeople, plus a total size.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import java.util.List;

public class DeptListResultNew {
    public List<TXLPeople> org;
    public List<TXLPeople> user;
    public int totalsize;
}
