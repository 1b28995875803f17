/*
 * Generic contract that reads six client text fields, from name through phone, out of an item of
 * type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ClientInfoProvider<B> {
    String getclientName(B testBeen);

    String getaddress(B testBeen);

    String getbankName(B testBeen);

    String getbankCardAccount(B testBeen);

    String gettaxpayerCode(B testBeen);

    String getphone(B testBeen);

}
