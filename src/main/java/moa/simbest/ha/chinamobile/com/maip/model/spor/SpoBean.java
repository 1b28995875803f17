/*
 * Pairs a title with a selection flag that defaults to false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spor;

public class SpoBean {
    public String title;
    public boolean ischecked;
}
