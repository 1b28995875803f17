/*
 * Plain holder for one detail entry with name, value and input_name strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

public class CCPNDetailItemModel {

    public String name;
    public String value;
    public String input_name;

}
