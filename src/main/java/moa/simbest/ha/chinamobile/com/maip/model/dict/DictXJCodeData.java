/*
 * Two public String fields and no logic; size is held as text, not as a number.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

public class DictXJCodeData {
    public String sunNumber;
    public String size;
}
