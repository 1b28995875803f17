/*
 * Plain holder of describe, value and name strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

public class RSItem {
    public String describe;
    public String value;
    public String name;
}
