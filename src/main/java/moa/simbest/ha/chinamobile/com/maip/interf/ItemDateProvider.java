/*
 * Extracts five display strings, covering titles, date and subtitle, from an item of type B for
 * rendering.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ItemDateProvider<B> {
    String getItemTitle(B testBeen);

    String getItemTitle2(B testBeen);

    String getThirdTitle(B testBeen);

    String getItemDate(B testBeen);

    String getItemSubTitle(B testBeen);

}
