/*
 * Describes one tab: display order, enabled flag, id, name, code, URL, type, and handling type
 * with its parameters.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class DealTab {
    public int displayOrder;
    public boolean enabled;
    public int id;
    public String tabName;
    public String tabCode;
    public String tabUrl;
    public String tabType;
    public String handleType;
    public String handleParams;
}
