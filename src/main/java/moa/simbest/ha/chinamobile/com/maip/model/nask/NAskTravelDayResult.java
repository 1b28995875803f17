/*
 * Carries a boolean flag, a fractional leaveDay count and a message.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nask;

public class NAskTravelDayResult {

    public boolean flag;
    public double leaveDay;
    public String message;
}
