/*
 * Reads title, subtitle and date strings from an item of type B, each getter also taking an
 * integer index.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface IndexedItemInfoProvider<B> {
    String getItemTitle(B testBeen,int index);

    String getItemSubTitle(B testBeen,int index);

    String getItemDate(B testBeen,int index);
}
