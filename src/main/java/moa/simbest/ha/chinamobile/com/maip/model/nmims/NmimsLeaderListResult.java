/*
 * Holds one selectable user with a checked flag that starts out false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

public class NmimsLeaderListResult {
    public String username;
    public String showOpinion;//是否需要填写意见，0不需要，1为需要
    public boolean checked;

}
