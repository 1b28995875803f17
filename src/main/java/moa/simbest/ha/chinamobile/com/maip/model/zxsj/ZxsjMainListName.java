/*
 * Holds a response envelope whose data is a flat list of rows, each carrying project fields, six
 * state strings and an isOperation flag.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

/**
 * "timestamp"://返回时间戳
 * "data"://返回内容
 * "status"://HTTP状态码
 * "errcode"://错误代码
 */
public class ZxsjMainListName {


    public String timestamp;
    public int status;
    public int errcode;

    public List<DataDTO> data;


    /**
     * Has the same fields as ZxsjMainTodoListData.DataDTO.ContentDTO, in a plain list without
     * paging counters.
     */
    public static class DataDTO {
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
