/*
 * Group with an entry-typed title; its list and product are untyped Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

public class CCPNGroupModel {

    public CCPNEntryModel group_title;//表头


    public Object list;


    public static class Product {

        public Object product;
    }
}
