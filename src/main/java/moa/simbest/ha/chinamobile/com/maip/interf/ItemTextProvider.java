/*
 * Extracts paired titles and subtitles, lines three and four, and a string list for buttons from
 * an item of type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import java.util.List;

public interface ItemTextProvider<B> {
    String getItemTitle(B testBeen);

    String getItemTitle2(B testBeen);

    String getItemSubTitle(B testBeen);

    String getItemSubTitle2(B testBeen);

    String getItemLine3(B testBeen);

    String getItemLine4(B testBeen);

    List<String> getItemButtonList(B testBeen);

}
