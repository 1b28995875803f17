/*
 * Models the routing choices for a document step as a tree. Each path holds executant nodes, each
 * node holds departments, and each department holds people. Selected flags at every level record
 * the picks.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

/**
 * 流转意见和人员结果对象
 */
public class NDOCOptionAndPeopleReslt {

    //下一环节路径及人员
    public List<PathItem> nextPath;

    //表示回退下一环节
    public String nopass;

    //流转路径项
    public static class PathItem {
        //流转类型：split、split2、single
        public String type;

        public String opinion;

        public String show;
        public boolean showConclusion;
        public boolean selected;
        public String needSave;

        /**
         * Selections are read by walking down from here through departments to peoples.
         */
        public List<ExeItem> executants;

    }

    /**
     * selectAll marks the whole node, separately from the selected flags on its departments.
     */
    public static class ExeItem {
        public String code;
        public String nodeName;
        public String selectMode;//01 03 02
        public boolean selectAll;

        public List<DeptItem> departments;
    }

    public static class DeptItem {
        public boolean selected;
        public String id;
        public String name;
        public String selectMode;//01 03 02
        public String opinion;
        public List<PeopleItem> peoples;
        /**
         * Controls whether this department's people list is shown.
         */
        public boolean showPeople;
    }

    public static class PeopleItem {
        public String id;
        public String name;
        public String postName;
        public String show;
        public boolean selected;
        public String opinion;
    }
}
