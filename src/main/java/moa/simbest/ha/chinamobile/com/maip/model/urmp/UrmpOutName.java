/*
 * Holds one page of entries, a Datas list plus int page and row totals, with no logic of its own.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpOutName {

    public List<DatasDTO> Datas;
    public int TotalPages;
    public int TotalRows;

    public static class DatasDTO {

        /**
         * id, createUserId and sortNo are primitive int, and enabled and removed are primitive
         * boolean. Anything that leaves them unset shows 0 or false, which cannot be told apart
         * from a real 0 or false.
         */
        public int id;
        public String processType;
        public String dictionaryCode;
        public String dictionaryValue;
        public Object dictionaryDescription;
        public Object dictionaryValue1;
        public Object dictionaryValue2;
        public Object dictionaryValue3;
        public Object arrt1;
        public Object arrt2;
        public Object arrt3;
        public Object arrt4;
        public Object arrt5;
        public String createDate;
        public int createUserId;
        public String createUserCode;
        public String createUserName;
        public Object updateDate;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public String dictionaryType;
        public int sortNo;
        public boolean enabled;
        public boolean removed;
        public String isNode;
        public Object parentId;
        public Object eeDate;
        public Object ssDate;
        public Object pageindex;
        public Object pagesize;
    }
}
