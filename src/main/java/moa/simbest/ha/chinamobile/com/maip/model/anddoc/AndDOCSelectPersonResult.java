package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.List;

/**
 * Result of the person picker; user holds the tree nodes to show and singleSel says whether only
 * one may be chosen.
 */
public class AndDOCSelectPersonResult {

    /**
     * requSel : selp?groupId=a&businessKey=NODE0&title=&conf=p0001|a|e|a*-1-c%5Fcmy,c%5Froot&cfgType=0&requirePass=true
     * page : selp
     * singleSel : false
     * group : null
     * isDisplay : true
     * display : null
     * user : [{"treeLevel":1,"parentId":"parent_root","positionId":"26b2754f-a5d9-4923-98e6-6334f8a2df19","displayOrder":0,"name":"中国移动","id":"c_cmy","treeType":"positionTree"}]
     */

    public String requSel;
    public String page;
    public boolean singleSel;
    public String group;
    /**
     * Kept as a String although the sample shows true, so both a quoted and an unquoted value fit.
     */
    public String isDisplay;
    public String display;
    public List<UserBean> user;

    /**
     * Inner (non-static) class, so it is filled by reflection through the JSON parser rather than
     * built with new outside an enclosing instance.
     */
    public class UserBean {
        /**
         * treeLevel : 1
         * parentId : parent_root
         * positionId : positionId
         * displayOrder : 0
         * name : name
         * id : id
         * treeType : treeType
         */

        public int treeLevel;
        /**
         * A top-level node points to parent_root, as in the sample above.
         */
        public String parentId;
        public String positionId;
        public int displayOrder;
        public String name;
        public String id;
        public String treeType;
    }
}
