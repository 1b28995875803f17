/*
 * Wraps a list of group-tree nodes as public fields. Each groupData has lower-case id, name and
 * displayOrder and also separate upper-case ID, NAME and DISPLAYORDER, plus org and company codes.
 * Nothing keeps the two sets in step.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

import java.util.List;

public class HMGroupResult {


    public List<groupData> data;

    public static class groupData {

        public String treeType;
        public String cancelSelectUser;
        public String defaultSelectUser;
        /**
         * The only int field, so it reads 0 when not set.
         */
        public int treeLevel;

        public String id;
        public String parentId;
        public String name;
        public String displayOrder;
        public String NAME;
        public String ID;
        public String USERNAME;
        public String TRUENAME;
        public String DISPLAYNAME;
        public String PARENTORGCODE;
        public String ORGCODE;
        public String COMPANYTYPEDICTVALUE;
        public String STYLETYPE;
        public String STYLEDICTVALUE;
        public String DISPLAYORDER;

        public String orgDisplayName;

        public String BELONGCOMPANYCODE;
        public String BELONGCOMPANYORGNAME;
        public String BELONGDEPARTMENTCODE;
        public String BELONGDEPARTMENTORGNAME;
    }
}
