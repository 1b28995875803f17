/*
 * Holds the single unique identifier carried in the doc part of a login response.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

public class DocBean {
    public String uid;//唯一标识
}
