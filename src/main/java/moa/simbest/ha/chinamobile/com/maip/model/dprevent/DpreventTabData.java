/*
 * Models a two-level tree: data holds the top-level entries, each with a children list of
 * ChildrenDTO leaves that have no children field of their own, so any deeper nesting in the input
 * has nowhere to go.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import java.util.List;

public class DpreventTabData {

    public List<DpreventTabDataLsit> data;

    public static class DpreventTabDataLsit {
        public String id;
        public Object parentId;
        public String type;
        public String permissionCode;
        public Object url;
        public Object icon;
        public String authority;
        public String description;
        public String remark;
        public Integer menuLevel;
        public Integer displayOrder;
        public List<ChildrenDTO> children;

        /**
         * ChildrenDTO is a non-static inner class, so creating one in code needs an enclosing
         * instance, as in entry.new ChildrenDTO(); its parentId is a String, whereas the top
         * level's parentId is an Object.
         */
        public class ChildrenDTO {
            public String id;
            public String parentId;
            public String type;
            public String permissionCode;
            public String url;
            public String icon;
            public String authority;
            public String description;
            public String remark;
            public Integer menuLevel;
            public Integer displayOrder;
        }
    }
}
