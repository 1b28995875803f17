/*
 * Plain holder for five string values set together by its only constructor; it has no no-arg
 * constructor and no JSON key annotations, and the public fields stay mutable after construction.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

public class RewmpSmart1 {

    public String tpRelationDw;
    public String tpNameDw;
    public String tpAgeDw;
    public String tpPolicitalStatusDw;
    public String tpDescriptionDw;
    public RewmpSmart1(String tpRelationDw,String tpNameDw,String tpAgeDw,String tpPolicitalStatusDw,String tpDescriptionDw){
        this.tpRelationDw =tpRelationDw;
        this.tpNameDw =tpNameDw;
        this.tpAgeDw =tpAgeDw;
        this.tpPolicitalStatusDw =tpPolicitalStatusDw;
        this.tpDescriptionDw =tpDescriptionDw;
    }



}
