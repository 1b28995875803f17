/*
 * One page of workload records with total page and row counts.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.workload;

import java.util.List;

public class WorkLoadNetModel {

    public int TotalPages;
    public int TotalRows;
    public List<WorkLoadModel> Datas;

}
