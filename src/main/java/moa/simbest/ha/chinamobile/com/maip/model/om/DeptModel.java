/*
 * Menu response: a list of MenuBean items, each of which may carry OMDeptBean department entries,
 * plus a subMenu kept as a raw Gson JsonObject tree. The nested classes are static, so Gson can
 * create them without an enclosing DeptModel instance.
 */
package moa.simbest.ha.chinamobile.com.maip.model.om;

import com.google.gson.JsonObject;

import java.util.List;

public class DeptModel {

    /**
     * subMenu : {}
     * menu : [{"sid":"20190911114921","rootId":"447","typeName":"请选择org","id":"448","pid":"447","description":"请选择org","nextSid":"20190911115117","codeKey":"20190911114921","orderBy":0,"actions":""},{"sid":"20190911114921","rootId":"447","typeName":"请选择人员","id":"456","pid":"450","description":"请选择人员","nextSid":"20190911122022","codeKey":"20190911114921","orderBy":0,"actions":""}]
     */
    public JsonObject subMenu;
    public List<MenuBean> menu;

    public static class MenuBean {
        /**
         * sid : 20190911114921
         * rootId : 447
         * typeName : 请选择org
         * id : 448
         * pid : 447
         * description : 请选择org
         * nextSid : 20190911115117
         * codeKey : 20190911114921
         * orderBy : 0
         * actions :
         */
        /**
         * pid : 1
         * nextSid : 20190522081104
         * actions : 工程项目文件资料
         * orderBy : 0
         * id : 17
         * sid : 20190522081104
         */
        public String sid;
        public String rootId;
        public String id;
        public String pid;
        public String description;
        public String typeName;

        public String nextSid;

        /**
         * Bound as int, so a JSON value that is not an integer in 32-bit range makes Gson parsing
         * fail.
         */
        public int orderBy;

        /**
         * Typed Object; for the string values in the samples Gson stores a String, while other
         * JSON shapes would yield lists or maps.
         */
        public Object actions;
        public List<OMDeptBean> depts;

    }


    public static class OMDeptBean {

        /**
         * ORDERID : 1
         * FILE_TYPE : 2
         * HINT : G
         * ORG_SID : 2
         */
        public String MENU_NAME;
        public int ORDERID;
        public String FILE_TYPE;
        public String HINT;
        public String ORG_SID;
        public String COMPANY;
        /**
         * Absent from the sample payload, so it stays false after parsing until code sets it.
         */
        public boolean isSelect;

    }
}
