/*
 * Holds one org's leader entry, with its id, org code and names, plus a data list of people who
 * each carry an id, a true name and a username.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ndmm;

import java.util.List;

public class HMLeaderResult {



    public String id;
    public String belongOrgCode;
    public String username;
    public String truename;
    public List<people> data;


    public static class people {

        public String id;
        public String trueName;
        public String username;

    }
}
