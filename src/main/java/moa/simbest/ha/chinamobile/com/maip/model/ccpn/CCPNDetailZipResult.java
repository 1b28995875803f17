/*
 * Bundles four separately typed results (detail, opinion, owner_list, feedback) into one object;
 * the type parameters leave each part free to be any type.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

public class CCPNDetailZipResult<T, B, C, D> {
    public T detail;
    public B opinion;
    public C owner_list;
    public D feedback;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public CCPNDetailZipResult(T detail, B opinion, C owner_list, D feedback) {
        this.detail = detail;
        this.opinion = opinion;
        this.owner_list = owner_list;
        this.feedback = feedback;
    }
}
