/*
 * Callback that receives a phone number string through one onCall method.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface CallListener {

    void onCall(String phone);
}
