/*
 * Holds a single MSG string as a plain data holder with no behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

public class AndDocSuggItem {
    public String MSG;
}
