/*
 * Models one page of workflow task rows, with paging counters and sort flags at the top and
 * ContentDTO rows in content whose upper-case fields mirror the reply keys. There are no name
 * annotations, so a binder that matches by field name needs each key to match exactly, case
 * included; ID and id are different keys. The counters and flags are primitives, so absent keys
 * read as 0 or false rather than null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictHuiYiListResult {
    public List<ContentDTO> content;
    public boolean last;
    public int totalElements;
    public int totalPages;
    public SortDTO sort;
    public int numberOfElements;
    public PageableDTO pageable;
    public boolean first;
    public int size;
    public int number;
    public boolean empty;

    public static class ContentDTO {
        public String PROCESSDEFINTIONID;
        public String RECEIPTTILE;
        public String BUSINESSKEY;
        public String ID;
        /**
         * An int, so a missing or null value reads as 0 and cannot be told apart from a real 0.
         */
        public int CURRENTSTATE;
        public String PMINSTTYPE;
        public String NEXTACTIVITYDEFID;
        public String TASKASSIGNEE;
        public String RECEIPTCODE;
        public Object PARENTPROINSTID;
        public String CREATEUSERNAME;
        public String PROCESSINSTID;
        public String TASKNAME;
        public String CREATEORGNAME;
        public String PREVIOUSASSISTANTNAME;
        public String CREATEORGCODE;
        public String PROCESSDEFKEY;
        public String PARTICIPANTIDENTITY;
        public String TASKID;
        public String PREVIOUSASSISTANTORGNAME;
        public String CREATORIDENTITY;
        public String FROMTASKID;
        public String PREVIOUSASSISTANT;
        public String RECEIPTTITLE;
        public String PREVIOUSASSISTANTORGCODE;
        public String TASKCREATETIME;
        public Object PROCESSDEFID;
        public String ENDTIME;
        public String STARTTIME;
        public String CREATETIME;
        public String TASKDEFKEY;
        public String WORKITEMID;
        public Object TASKENDTIME;
    }

    public static class SortDTO {
        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class PageableDTO {
        public int pageNumber;
        public int pageSize;
        /**
         * Resolves to PageableDTO.SortDTO, not the outer SortDTO, because the nested class shadows
         * it.
         */
        public SortDTO sort;
        public int offset;
        public boolean unpaged;
        public boolean paged;

        public static class SortDTO {
            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }
}
