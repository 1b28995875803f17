/*
 * Extracts three display strings, title, subtitle and date, from an item of type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ItemInfoProvider<B> {
    String getItemTitle(B testBeen);

    String getItemSubTitle(B testBeen);

    String getItemDate(B testBeen);

}
