/*
 * Plain data holders for a nested result: the top level has a user list of untyped entries and a
 * group list of GroupBean records. UserBeanXXX is a separate nested shape with three lists named
 * G0110, G0111 and G0112, and each of their entries carries display flags and its own list of user
 * nodes. Nothing in this class refers to UserBeanXXX, and the user field is typed List<Object>, so
 * its elements are not bound to that shape by type. There are no methods, and every field is
 * public and read or written directly.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.List;

public class AndDocVirtualOrgUserResult {


    /**
     * Declared as List<Object>, so its elements have no fixed type here and callers must cast or
     * inspect each one.
     */
    public List<Object> user;
    public List<GroupBean> group;

    /**
     * One group record: enabled is its only boolean, and every other attribute, including the
     * createdTime and modifiedTime timestamps, is kept as a String.
     */
    public static class GroupBean {
        public boolean enabled;
        public String sid;
        public String fid;
        public String id;
        public String name;
        public String description;
        public String groupType;
        public String groupTypeName;
        public String levels;
        public String userFilterRule;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
    }

    /**
     * The three lists differ only in field name, and their element classes G0110Bean, G0111Bean
     * and G0112Bean have identical fields.
     */
    public static class UserBeanXXX {
        public List<G0110Bean> G0110;
        public List<G0111Bean> G0111;
        public List<G0112Bean> G0112;

        public static class G0110Bean {
            public String display;
            public String group;
            public String page;
            /**
             * requSel, singleSel and isDisplay are plain booleans, so they read false when nothing
             * sets them.
             */
            public boolean requSel;
            public boolean singleSel;
            public boolean isDisplay;
            public List<UserBean> user;

            /**
             * Tree node for one user entry: displayOrder and treeLevel are ints, while the ids,
             * including parentId, are Strings.
             */
            public static class UserBean {
                public String id;
                public String name;
                public String positionId;
                public String parentId;
                public String treeType;
                public int displayOrder;
                public int treeLevel;
            }
        }

        public static class G0111Bean {
            public String display;
            public String group;
            public String page;
            public boolean requSel;
            public boolean singleSel;
            public boolean isDisplay;
            public List<UserBeanX> user;

            public static class UserBeanX {
                public String id;
                public String name;
                public String positionId;
                public String parentId;
                public String treeType;
                public int displayOrder;
                public int treeLevel;
            }
        }

        public static class G0112Bean {
            public String display;
            public String group;
            public String page;
            public boolean requSel;
            public boolean singleSel;
            public boolean isDisplay;
            public List<UserBeanXX> user;

            public static class UserBeanXX {
                public String id;
                public String name;
                public String positionId;
                public String parentId;
                public String treeType;
                public int displayOrder;
                public int treeLevel;
            }
        }
    }
}
