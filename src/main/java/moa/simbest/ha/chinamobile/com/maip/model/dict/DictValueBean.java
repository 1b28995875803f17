/*
 * Holds one option of a value list, with optional organisation, user and child data, and offers
 * static helpers that copy one chosen field from each bean of a list into a String array, in list
 * order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictValueBean {
    /**
     * name : 空闲
     * value : 0
     */

    public String value;
    public String name;
    public boolean selected;
    public String orgName;
    public String orgCode;
    public String belongDepartmentCode;
    public List<User> user;
    public String username;
    public String orgManager;
    /**
     * Nests beans of the same type, so a value can carry its own child list to any depth.
     */
    public List<DictValueBean> data;


    public String ORGCODE;
    public String ORGNAME;
    public String truename;

    public String id;




    /**
     * Non-static inner class, so creating one with new requires an enclosing DictValueBean
     * instance.
     */
    public class User{

        public String truename;
        public String username;
        public String positionId;

    }

    /**
     * Sizes the array to the list and writes each name at the index that indexOf finds. An empty
     * list gives an empty array. An instance listed twice fills only its first slot, and the later
     * slot stays null.
     */
    public static String[] getStrings(List<DictValueBean> orgs) {
        String retStr[] = new String[orgs.size()]  ;
        for (DictValueBean org : orgs) {
            retStr[orgs.indexOf(org)] = org.name;
        }
        return retStr;
    }

    public static String[] getORGNAME(List<DictValueBean> orgs) {
        String retStr[] = new String[orgs.size()]  ;
        for (DictValueBean org : orgs) {
            retStr[orgs.indexOf(org)] = org.ORGNAME;
        }
        return retStr;
    }

    public static String[] getDepts(List<DictValueBean> orgs) {
        String retStr[] = new String[orgs.size()]  ;
        for (DictValueBean org : orgs) {
            retStr[orgs.indexOf(org)] = org.orgName;
        }
        return retStr;
    }

    public static String[] getNameStrings(List<DictValueBean> orgs) {
        String retStr[] = new String[orgs.size()]  ;
        for (DictValueBean org : orgs) {
            retStr[orgs.indexOf(org)] = org.truename;
        }
        return retStr;
    }



}
