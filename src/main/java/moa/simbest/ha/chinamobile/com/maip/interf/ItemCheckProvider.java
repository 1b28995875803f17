/*
 * Reads four string fields from an item of type B; the check state comes back as a string, not a
 * boolean.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

public interface ItemCheckProvider<B> {
    String getItemTitle(B testBeen);

    String getIsCheck(B testBeen);

    String getSeletePerson(B testBeen);

    String getOtherdata(B testBeen);
}
