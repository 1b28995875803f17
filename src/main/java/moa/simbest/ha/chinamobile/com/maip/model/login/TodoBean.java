/*
 * Holds the server's to-do count, kept as a string.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

public class TodoBean {
    public String totalCount;//待办条数
}
