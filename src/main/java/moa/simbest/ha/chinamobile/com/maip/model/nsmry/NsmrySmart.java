/*
 * Holds five values set through one constructor whose String parameters map in order to the
 * same-named fields. tpAgeDw is a String, unlike the int tpAge in TpInfoBean, so moving ages
 * between the two needs a conversion.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsmry;

public class NsmrySmart {
    public String tpRelationDw;
    public String tpNameDw;
    public String tpAgeDw;
    public String tpPolicitalStatusDw;
    public String tpDescriptionDw;

    public NsmrySmart(String tpRelationDw, String tpNameDw, String tpAgeDw, String tpPolicitalStatusDw, String tpDescriptionDw) {
        this.tpRelationDw = tpRelationDw;
        this.tpNameDw = tpNameDw;
        this.tpAgeDw = tpAgeDw;
        this.tpPolicitalStatusDw = tpPolicitalStatusDw;
        this.tpDescriptionDw = tpDescriptionDw;
    }
}
