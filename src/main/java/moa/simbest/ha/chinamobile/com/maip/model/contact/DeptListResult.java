/*
 * Result with a list of TXLPeople and a total size count.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import java.util.List;

/**
 * 机构组织和人员
 */
public class DeptListResult {
    public List<TXLPeople> datas;
    public int totalsize;

}
