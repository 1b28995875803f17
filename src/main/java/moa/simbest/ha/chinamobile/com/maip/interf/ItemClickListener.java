/*
 * Callback notified with the integer position of a clicked item.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ItemClickListener {
    void itemClicked(int position);
}
