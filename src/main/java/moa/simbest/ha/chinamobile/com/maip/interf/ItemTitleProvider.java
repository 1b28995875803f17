/*
 * Extracts a title, a date and a subtitle plus a button string list from an item of type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import java.util.List;

public interface ItemTitleProvider<B> {

    String getItemTitle1(B testBeen);

    String getItemDate1(B testBeen);

    String getItemSubTitle1(B testBeen);

    List<String> getItemButtonList(B testBeen);

}
