/*
 * Holds a GroupsBean whose multiSelect text sits beside an Object-typed group; each GroupItem
 * pairs a description with an id, both as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BGroupResult {

    /**
     * groups : {}
     */

    public GroupsBean groups;

    public static class GroupsBean {
        /**
         * multiSelect : F
         * group : {}
         */

        public String multiSelect;
        public Object group;

    }

    public static class GroupItem {
        //部门名称
        public String description;
        //处理人
        public String id;
    }

}
