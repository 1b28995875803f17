/*
 * Callback contract with a single no-argument, no-result execute action.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ActionCallback {

    void execute();
}
