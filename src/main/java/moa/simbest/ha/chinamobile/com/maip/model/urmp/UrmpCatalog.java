/*
 * A page of catalog entries: two page counters plus a list of flat DatasEntity records.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpCatalog {

    public int TotalPages;
    public int TotalRows;
    /**
     * Stays null until assigned; nothing here creates the list.
     */
    public List<DatasEntity> Datas;

    public static class DatasEntity {

        public String catalogDesc;
        public String catalogId;
        public int catalogLevel;
        public String catalogName;
        public int createUserid;
        public int orderNum;
        public String resType;
    }
}
