/*
 * Bundles a forward-step reply and a back-step reply, both set by the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

public class PlanNextZipResult {

    public PlanNextZipResult(PlanPreNextNew next, PlanPreBackNew back) {
        this.next = next;
        this.back = back;
    }

    public PlanPreNextNew next;
    public PlanPreBackNew back;


}
