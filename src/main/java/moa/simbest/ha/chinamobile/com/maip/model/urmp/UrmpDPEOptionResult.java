/*
 * A page of dictionary-style option rows: page counters plus a list of flat DatasDTO records with
 * creation, update and ordering fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpDPEOptionResult {

    /**
     * TotalPages and TotalRows are Strings here but ints in the other page models, so parse them
     * before arithmetic; for example, Integer.parseInt("3") gives 3. A null or non-numeric value
     * makes parseInt throw.
     */
    public String TotalPages;
    public String TotalRows;
    public List<DatasDTO> Datas;

    public static class DatasDTO {

        public Object arrt1;
        public Object arrt2;
        public Object arrt3;
        public Object arrt4;
        public Object arrt5;
        public String createDate;
        public String createUserCode;
        public int createUserId;
        public String createUserName;
        public int dictionaryCode;
        public Object dictionaryDescription;
        public String dictionaryType;
        public String dictionaryValue;
        public String dictionaryValue1;
        public String dictionaryValue2;
        public String dictionaryValue3;
        public Object eeDate;
        public boolean enabled;
        public int id;
        public String isNode;
        public Object pageindex;
        public Object pagesize;
        public Object parentId;
        public String processType;
        public boolean removed;
        /**
         * sortNo is stored as an int, and nothing in this class orders the list by it.
         */
        public int sortNo;
        public Object ssDate;
        public Object updateDate;
        public Object updateUserCode;
        public Object updateUserId;
        public Object updateUserName;
    }
}
