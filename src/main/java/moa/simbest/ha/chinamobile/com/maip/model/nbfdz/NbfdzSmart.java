/*
 * Pairs two strings set by the constructor; both remain public and can be reassigned later.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nbfdz;

public class NbfdzSmart {

    public NbfdzSmart(String nameDw, String moneyDw) {
        this.nameDw = nameDw;
        this.moneyDw = moneyDw;
    }

    public String nameDw;
    public String moneyDw;
}
