/*
 * Holds four strings, username, name, handset and id, bound by field name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.om;

public class ToDoPerson {

    public String username;
    public String name;
    public String handset;

    public String id;
}
