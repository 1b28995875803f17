/*
 * Holds one row of values (a title number, a team name, three person names, a company name, a
 * check view and a team status text), all set once through the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

public class ZxjcDetailExclData {
    public int titleNum;
    public String teamName;
    public String trueName1;
    public String trueName2;
    public String trueName3;
    public String checkCompanyName;
    public String checkView;
    public String teamStatusDesc;

    /**
     * Stores each argument as given without checks, so null strings stay null; the three name
     * slots are positional, so swapping two arguments swaps the names.
     */
    public ZxjcDetailExclData(int titleNum, String teamName, String trueName1, String trueName2,
                              String trueName3, String checkCompanyName, String checkView, String teamStatusDesc) {
        this.titleNum = titleNum;
        this.teamName = teamName;
        this.trueName1 = trueName1;
        this.trueName2 = trueName2;
        this.trueName3 = trueName3;
        this.checkCompanyName = checkCompanyName;
        this.checkView = checkView;
        this.teamStatusDesc = teamStatusDesc;
    }
}
