/*
 * Pairs an opinion text with a B2BPeopleResult; the constructor stores both references as given,
 * without checks.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BOPResult {

    //审批意见
    public String opinion;
    public B2BPeopleResult peoples;
    public B2BOPResult(String opinion, B2BPeopleResult peoples) {
        this.opinion = opinion;
        this.peoples = peoples;
    }
}
