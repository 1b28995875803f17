/*
 * Holds a String total and an Object-typed lists; ActBean wraps one B2BListItem under act.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BListResult {


    /**
     * total : 20
     * lists : {}
     */

    public String total;
    public Object lists;

    public static class ActBean {
        public B2BListItem act;
    }

}
