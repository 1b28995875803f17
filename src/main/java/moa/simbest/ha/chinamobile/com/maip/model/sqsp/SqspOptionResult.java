/*
 * Holds a single public String field, opinion, and no behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sqsp;

public class SqspOptionResult {

    public String opinion;

}
