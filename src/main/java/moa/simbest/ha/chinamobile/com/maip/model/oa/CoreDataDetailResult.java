/*
 * Wraps an ip string with a CoreDataDetailResultBean that carries head and body.
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

public class CoreDataDetailResult {
    public String ip;
    public CoreDataDetailResultBean result;

}
