package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDealTodoResult;

public class DealTodoResult {

    /**
     * The paging fields are bound but format never reads them; only appCountMap feeds the
     * conversion.
     */
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("currentPage")
    public int currentPage;
    @SerializedName("pageCount")
    public int pageCount;
    @SerializedName("appCountMap")
    public List<AppCountMapDTO> appCountMap;

    public static class AppCountMapDTO {
        @SerializedName("count")
        public int count;
        @SerializedName("doc_type")
        public String docType;
        @SerializedName("sys_id")
        public String sysId;
        @SerializedName("todo_list")
        public List<TodoListDTO> todoList;

        public static class TodoListDTO {

            /**
             * These JSON keys are upper-case; SYS_ID binds to an int while the other ids bind to
             * strings.
             */
            @SerializedName("ID")
            public String id;
            @SerializedName("SYS_ID")
            public int sysId;
            @SerializedName("U_ID")
            public String uId;
            @SerializedName("DOC_ID")
            public String docId;
            @SerializedName("WORK_ID")
            public String workId;
            @SerializedName("TITLE")
            public String title;
            @SerializedName("URL")
            public String url;
            @SerializedName("START_TIME")
            public String startTime;
            @SerializedName("DOC_TYPE")
            public String docType;
            @SerializedName("WORK_TYPE")
            public String workType;
            @SerializedName("WORK_FLAG1")
            public String workFlag1;
            @SerializedName("WORK_FLAG2")
            public String workFlag2;
            @SerializedName("CREATE_TIME")
            public String createTime;
            @SerializedName("MOBILESHOW")
            public String mobileshow;
            @SerializedName("APP_URL")
            public String appUrl;
            @SerializedName("AUTHOR_DEPT")
            public Object authorDept;
            @SerializedName("AUTHOR_ID")
            public String authorId;
            @SerializedName("RN")
            public int rn;
            @SerializedName("ENCODE_FLAG")
            public String encodeFlag;
            @SerializedName("PRI")
            public Object pri;
            @SerializedName("SOURCE_ID")
            public String sourceId;
            @SerializedName("SOURCE")
            public String source;
            @SerializedName("CLOSE_TIME")
            public Object closeTime;
            @SerializedName("MARK_TIME")
            public Object markTime;
        }
    }


    /**
     * Returns an empty list rather than null when the input or its group list is missing, and
     * builds a new list on each call.
     */
    public static List<NDealTodoResult> format(DealTodoResult result) {
        List<NDealTodoResult> list = new ArrayList<>();

        if (result == null || result.appCountMap == null) {
            return list;
        }
        for (int i = 0; i < result.appCountMap.size(); i++) {
            AppCountMapDTO dto = result.appCountMap.get(i);

            NDealTodoResult result1 = new NDealTodoResult();

            result1.filetype = dto.docType;
            result1.size = dto.count;

            result1.list = new ArrayList<>();
            if (dto.todoList == null) {
                dto.todoList = new ArrayList<>();
            }

            for (int i1 = 0; i1 < dto.todoList.size(); i1++) {
                MainDealTodoListModel model = new MainDealTodoListModel();

                AppCountMapDTO.TodoListDTO dto1 = dto.todoList.get(i1);
                // Only these fields are copied; authorDept, authorId, rn, encodeFlag, pri, source,
                // closeTime and markTime are not carried into the model.
                model.id = dto1.id;
                model.source_id = dto1.sourceId;
                model.sys_id = dto1.sysId;
                model.u_id = dto1.uId;
                model.doc_id = dto1.docId;
                model.work_id = dto1.workId;
                model.title = dto1.title;
                model.url = dto1.url;
                model.start_time = dto1.startTime;
                model.doc_type = dto1.docType;
                model.work_type = dto1.workType;
                model.work_flag1 = dto1.workFlag1;
                model.work_flag2 = dto1.workFlag2;
                model.create_time = dto1.createTime;
                model.mobileshow = dto1.mobileshow;
                model.app_url = dto1.appUrl;

                result1.list.add(model);
            }

            list.add(result1);
        }

        // drop groups that have no todo items
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking backwards means remove(i) only shifts entries already checked: with group
            // sizes [2, 0, 0], index 2 and then index 1 are removed and index 0 stays, whereas a
            // forward loop would skip the second empty group.
            if (list.get(i).list == null || list.get(i).list.size() == 0) {
                list.remove(i);
            }
        }

        return list;
    }

}
