/*
 * Turns grouped task-list data into NDOCTodoResult objects. format walks a list of maps, takes
 * each map's "groupName", and reads the group stored under that same key. It binds that group to
 * GroupBean through a Gson round-trip, then copies each ContentBean into an
 * NDOCListResult.DOCListItem. ContentBean and GroupBean exist only as binding targets for that
 * step.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;

/**
 * 已办已完结列表
 */

public class AndDocList0Result {

    /**
     * One row of a group. CURRENTSTATE and GLOBALDISPLAYORDER are ints, so they read 0 when
     * absent; PARENTPROINSTID and the previous-assistant org fields are untyped Object.
     */
    public class ContentBean {
        public String TASKCREATETIME;
        public String TASKNAME;
        public String ENDTIME;
        public String BOPROCESSDEFID;
        public String CREATEORGCODE;
        public String TASKASSIGNEE;
        public int GLOBALDISPLAYORDER;
        public String PMINSTTYPE;
        public String ID;
        public Object PARENTPROINSTID;
        public String PROCESSDEFINTIONID;
        public String CREATORIDENTITY; // 创建者
        public String PROCESSDEFKEY;
        public String RECEIPTTILE;
        public String PROCESSINSTID;
        public String CREATEUSERNAME;
        public String FROMTASKID;
        public String BOPROCESSDEFNAME;
        public int CURRENTSTATE;
        public String BUSINESSKEY;
        public String STARTTIME;
        public String TASKDEFKEY;
        public String RECEIPTCODE;
        public String CREATEORGNAME;
        public String PARTICIPANTIDENTITY;
        public String TASKID;
        public String PREVIOUSASSISTANT;
        public long PREVIOUSASSISTANTDATE;
        public String PREVIOUSASSISTANTNAME;
        public Object PREVIOUSASSISTANTORGCODE;
        public Object PREVIOUSASSISTANTORGNAME;
    }

    /**
     * Builds one NDOCTodoResult per map, in input order, and returns an empty list for an empty
     * input. Each map must hold a String under "groupName" and a group value under that name. For
     * example, {"groupName":"A","A":{"totalElements":3,"content":[...]}} gives filetype "A", size
     * 3 and one item per content row. If the group value is missing, bean is null and the method
     * throws NullPointerException; a null content list fails the same way.
     */
    public static List<NDOCTodoResult> format(List<Map<String, Object>> list) {
        Gson gson = new Gson();
        List<NDOCTodoResult> listAll = new ArrayList<>();
        for (Map<String, Object> mapAll : list) {
            NDOCTodoResult doc = new NDOCTodoResult();
            doc.filetype = (String) mapAll.get("groupName");

            // 分组数据转为对象
            GroupBean bean = gson.fromJson(gson.toJson(mapAll.get(doc.filetype)),
                    AndDocList0Result.GroupBean.class);
            // size is taken from the reported totalElements, not from content's length, so the two
            // can differ.
            doc.size = bean.totalElements;

            // 数组内类型转化
            doc.list = new ArrayList<>();
            // Only these fields reach each item. The rest of ContentBean, such as ENDTIME and
            // CREATEUSERNAME, is dropped.
            for (AndDocList0Result.ContentBean itemB : bean.content) {
                NDOCListResult.DOCListItem itemM = new NDOCListResult.DOCListItem();
                itemM.title = itemB.RECEIPTTILE;
                itemM.node = itemB.TASKNAME;
                itemM.sendtime = itemB.TASKCREATETIME;
                itemM.RECEIPTCODE = itemB.RECEIPTCODE;
                itemM.BOPROCESSDEFID = itemB.BOPROCESSDEFID;
                itemM.PROCESSINSTID = itemB.PROCESSINSTID;
                itemM.TASKDEFKEY = itemB.TASKDEFKEY;
                itemM.PROCESSDEFKEY = itemB.PROCESSDEFKEY;
                itemM.TASKID = itemB.TASKID;
                itemM.PARTICIPANTIDENTITY = itemB.PARTICIPANTIDENTITY;
                itemM.PROCESSDEFINTIONID = itemB.PROCESSDEFINTIONID;


                doc.list.add(itemM);
            }
            listAll.add(doc);
        }
        return listAll;
    }

    /**
     * The shape of one group value: totals plus the rows that format converts.
     */
    public class GroupBean {
        public int totalElements;
        public int totalPages;
        public List<ContentBean> content;
    }
}
