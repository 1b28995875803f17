/*
 * Extracts seven display strings, paired titles and subtitles plus lines three to five, from an
 * item of type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ItemLineProvider<B> {
    String getItemTitle(B testBeen);

    String getItemTitle2(B testBeen);

    String getItemSubTitle(B testBeen);

    String getItemSubTitle2(B testBeen);

    String getItemLine3(B testBeen);

    String getItemLine4(B testBeen);

    String getItemLine5(B testBeen);
}
