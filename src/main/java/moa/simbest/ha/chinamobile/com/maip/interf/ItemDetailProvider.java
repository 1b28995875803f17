/*
 * Extracts two titles, a subtitle and lines three through eight as separate strings from an item
 * of type B, plus a string list for its buttons.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import java.util.List;

public interface ItemDetailProvider<B> {
    String getItemTitle1(B testBeen);

    String getItemTitle2(B testBeen);

    String getItemSubTitle(B testBeen);

    String getItemLine3(B testBeen);

    String getItemLine4(B testBeen);

    String getItemLine5(B testBeen);

    String getItemLine6(B testBeen);

    String getItemLine7(B testBeen);

    String getItemLine8(B testBeen);

    List<String> getItemButtonList(B testBeen);

}
