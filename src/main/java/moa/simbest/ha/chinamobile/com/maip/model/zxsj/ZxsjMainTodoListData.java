/*
 * Holds a response envelope whose data is one page of rows: total counts, page index and size,
 * first, last and empty flags, sort flags, pageable details and the content list. message, error
 * and path are typed Object, so they accept any decoded value but expose nothing typed. No class
 * here has behaviour; they only receive values.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjMainTodoListData {


    public String timestamp;
    public DataDTO data;
    public int status;
    public int errcode;
    public Object message;
    public Object error;
    public Object path;

    public static class DataDTO {

        public int totalElements;
        public int totalPages;
        public boolean last;
        public int number;
        public SortDTO sort;
        public int size;
        public List<ContentDTO> content;
        public int numberOfElements;
        public boolean first;
        public PageableDTO pageable;
        public boolean empty;

        /**
         * DataDTO.SortDTO and PageableDTO.SortDTO are distinct types with the same three flags, so
         * an instance of one cannot be assigned to a field of the other.
         */
        public static class SortDTO {

            public boolean unsorted;
            public boolean sorted;
            public boolean empty;
        }

        public static class PageableDTO {

            public int offset;
            public int pageSize;
            public int pageNumber;
            public boolean paged;
            public boolean unpaged;
            public SortDTO sort;

            public static class SortDTO {

                public boolean sorted;
                public boolean unsorted;
                public boolean empty;
            }
        }

        /**
         * Has the same field set as ZxsjMainListName.DataDTO, so rows from both responses carry
         * identical data but are distinct types.
         */
        public static class ContentDTO {

            public String projectId;
            public String state0;
            public String projectName;
            public String state1;
            public String rectifyTime;
            public Object questionTotal;
            public boolean isOperation;
            public String projectNumber;
            public String state2;
            public Object username;
            public Object truename;
            public String projectLeader;
            public String state3;
            public String isFinish;
            public String state4;
            public String state5;
        }
    }
}
