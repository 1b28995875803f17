/*
 * Holds one serial number as a String; twelve digits exceed int range.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

public class ZdgzdbNumberData {

    /**
     * serialNum : 201711090010
     */

    public String serialNum;

}
