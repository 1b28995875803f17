/*
 * Plain data holder for a skin: name, color, zip URL, time window, and flags.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

public class SkinBean {
    public String endTime;
    public boolean enabled;
    public String zipUrl;
    public String startTime;
    public int id;
    public String skinColor;
    public String skinName;
    public Boolean black;
}
